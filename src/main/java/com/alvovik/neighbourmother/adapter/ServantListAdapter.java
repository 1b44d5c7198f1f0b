/*
 * Supplies rows for an AdapterView from a list of HomeItemObj. Each list entry becomes one row,
 * and its up to three child objects fill the row's three slots. getView inflates item_grid or
 * reuses a recycled row through the ViewHolder kept in its tag. bindItem then shows or hides each
 * slot, and bindChild fills a visible slot with gender artwork, rating, service type, avatar and a
 * styled name line. Callers fill the list returned by getDataList and then call
 * notifyDataSetChanged. The host activity must be a BaseActivity, because avatars are loaded
 * through its display method.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.model.HomeItemObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;
import com.alvovik.neighbourmother.widget.RatingBar;

import java.util.ArrayList;

/**
 * @Description 服务人员信息列表的数据适配器，每行最多显示三项
 * 
 */
public class ServantListAdapter extends BaseAdapter
{
    /**
     * Host activity. It is cast to BaseActivity to load avatars, and setNameText uses it for
     * resources and density conversion.
     */
    Activity activity;

    /**
     * Created once from the activity, so every getView call can inflate item_grid without looking
     * the inflater up again.
     */
    private LayoutInflater inflater;

    /**
     * Backing list, with one HomeItemObj per row. getDataList hands out this same instance, so
     * callers edit it in place.
     */
    private ArrayList<HomeItemObj> items = new ArrayList<HomeItemObj>();

    /**
     * Row count as of the last notifyDataSetChanged. getCount reads items.size() directly instead.
     */
    private int itemCount;

    public ServantListAdapter(Activity c)
    {
        activity = c;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Snapshots the list size before the usual change notification makes the list re-bind its
        // rows.
        itemCount = items.size();
        super.notifyDataSetChanged();
    }

    public ArrayList<HomeItemObj> getDataList()
    {
        // Returns the live backing list itself. Edits made through it show up only after
        // notifyDataSetChanged.
        return this.items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for an empty list or for a position at or past the end, e.g. position 5
        // when there are 5 rows.
        return getCount() > 0 && position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id, so an id follows the position rather than the data
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // A fresh holder is created on every call. When a recycled view is supplied, the one
        // stored in its tag replaces it.
        ViewHolder viewHolder = new ViewHolder(this);

        if (convertView == null)
        {
            // A new row is inflated only when there is no recycled view. The views of all three
            // slots are then looked up once and cached in the holder.
            convertView = inflater.inflate(R
                    .layout.item_grid, null);
            viewHolder.firstLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_servant_layer_1);
            viewHolder.firstGenderBg = (ImageView) convertView
                    .findViewById(R.id.img_item_servant_bg_gender_1);
            viewHolder.firstGenderIcon = (ImageView) convertView
                    .findViewById(R.id.img_item_servant_gender_1);
            viewHolder.firstRating = (RatingBar) convertView
                    .findViewById(R.id.rb_item_servant_rota_1);
            viewHolder.firstNameText = (TextView) convertView
                    .findViewById(R.id.tv_item_servant_name_1);
            viewHolder.firstServantText = (TextView) convertView.findViewById(R.id.tv_item_servant_type_1);
            viewHolder.firstAvatar = (CircleImageView) convertView
                    .findViewById(R.id.img_item_servant_avatar_1);

            viewHolder.secondLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_servant_layer_2);
            viewHolder.secondGenderBg = (ImageView) convertView
                    .findViewById(R.id.img_item_servant_bg_gender_2);
            viewHolder.secondGenderIcon = (ImageView) convertView
                    .findViewById(R.id.img_item_servant_gender_2);
            viewHolder.secondRating = (RatingBar) convertView
                    .findViewById(R.id.rb_item_servant_rota_2);
            viewHolder.secondNameText = (TextView) convertView
                    .findViewById(R.id.tv_item_servant_name_2);
            viewHolder.secondServantText = (TextView) convertView.findViewById(R.id.tv_item_servant_type_2);
            viewHolder.secondAvatar = (CircleImageView) convertView
                    .findViewById(R.id.img_item_servant_avatar_2);

            viewHolder.thirdLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_servant_layer_3);
            viewHolder.thirdGenderBg = (ImageView) convertView
                    .findViewById(R.id.img_item_servant_bg_gender_3);
            viewHolder.thirdGenderIcon = (ImageView) convertView
                    .findViewById(R.id.img_item_servant_gender_3);
            viewHolder.thirdRating = (RatingBar) convertView
                    .findViewById(R.id.rb_item_servant_rota_3);
            viewHolder.thirdNameText = (TextView) convertView
                    .findViewById(R.id.tv_item_servant_name_3);
            viewHolder.thirdServantText = (TextView) convertView.findViewById(R.id.tv_item_servant_type_3);
            viewHolder.thirdAvatar = (CircleImageView) convertView
                    .findViewById(R.id.img_item_servant_avatar_3);
                        
            // Storing the holder on the row lets the else branch skip every findViewById lookup
            // when this row is recycled.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike. A recycled row therefore gets every slot's
        // visibility and content set again for the new position.
        bindItem(items.get(position), position, viewHolder);

        return convertView;
    }

    /**
     * A slot is shown only when the matching child object exists. Absent slots become INVISIBLE,
     * which keeps their space, so filled slots stay in their columns. For example, a row with
     * children 1 and 2 hides slot 3 and binds slots 1 and 2.
     */
    private void bindItem(HomeItemObj obj, int position, ViewHolder holder)
    {
        if (obj.getChildObj1() != null)
        {
            holder.firstLayout.setVisibility(View.VISIBLE);
            bindChild(1, obj, position, holder);
        }
        else
        {
            holder.firstLayout.setVisibility(View.INVISIBLE);
        }

        if (obj.getChildObj2() != null)
        {
            holder.secondLayout.setVisibility(View.VISIBLE);
            bindChild(2, obj, position, holder);
        }
        else
        {
            holder.secondLayout.setVisibility(View.INVISIBLE);
        }

        if (obj.getChildObj3() != null)
        {
            holder.thirdLayout.setVisibility(View.VISIBLE);
            bindChild(3, obj, position, holder);
        }
        else
        {
            holder.thirdLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills slot 1, 2 or 3 from the matching child. The three cases differ only in which child and
     * which holder views they use.
     */
    private void bindChild(int number, HomeItemObj obj, int position, ViewHolder holder)
    {
        switch (number)
        {
            case 1:
                // Each bind installs a new click listener tied to this child. It replaces the
                // listener a recycled row carried for its old child.
                holder.firstLayout.setOnClickListener(new AttacheClickListener(this, obj.getChildObj1()));
                // Gender code 1 selects the man background. Any other value, including 0, gets the
                // women background.
                holder.firstGenderBg
                        .setBackgroundResource(obj.getChildObj1().getUser_gender() == 1 ? R
                                .drawable.bg_item_servant_head_icon_man
                                : R.drawable.bg_item_servant_head_icon_women);
                // The gender icon is selected only for code 2. A code other than 1 or 2 therefore
                // shows the women background with an unselected icon.
                holder.firstGenderIcon.setSelected(obj.getChildObj1().getUser_gender() == 2);
                // A star value of zero or less hides the rating with GONE, freeing its space. A
                // positive value shows the rating and passes the value to setStar.
                if (obj.getChildObj1().getUser_star() <= 0)
                {
                    holder.firstRating.setVisibility(View.GONE);
                }
                else
                {
                    holder.firstRating.setVisibility(View.VISIBLE);
                    holder.firstRating.setStar(obj.getChildObj1().getUser_star());
                }
                // The avatar URL is UPLOAD_URL followed by the child's avatar path. It is loaded
                // through the host BaseActivity with R.mipmap.avatar as the placeholder.
                holder.firstServantText.setText(obj.getChildObj1().getServant_type_string());
                ((BaseActivity) activity).display(holder.firstAvatar,
                        ApiUrls.UPLOAD_URL + obj.getChildObj1().getUser_avatar(), R.mipmap.avatar);
                // Name and age are merged and styled into one line by setNameText.
                setNameText(obj.getChildObj1().getUser_name(), obj.getChildObj1().getUser_age(),
                        holder.firstNameText, obj.getChildObj1().getUser_gender());
                break;
            // Same steps as case 1, for the second child and slot.
            case 2:
                holder.secondLayout.setOnClickListener(new AttacheClickListener(this, obj.getChildObj2()));
                holder.secondGenderBg
                        .setBackgroundResource(obj.getChildObj2().getUser_gender() == 1 ? R
                                .drawable.bg_item_servant_head_icon_man
                                : R.drawable.bg_item_servant_head_icon_women);
                holder.secondGenderIcon
                        .setSelected(obj.getChildObj2().getUser_gender() == 2 ? true : false);
                if (obj.getChildObj2().getUser_star() <= 0)
                {
                    holder.secondRating.setVisibility(View.GONE);
                }
                else
                {
                    holder.secondRating.setVisibility(View.VISIBLE);
                    holder.secondRating.setStar(obj.getChildObj2().getUser_star());
                }
                holder.secondServantText.setText(obj.getChildObj2().getServant_type_string());
                ((BaseActivity) activity).display(holder.secondAvatar,
                        ApiUrls.UPLOAD_URL + obj.getChildObj2().getUser_avatar(), R.mipmap.avatar);
                setNameText(obj.getChildObj2().getUser_name(), obj.getChildObj2().getUser_age(),
                        holder.secondNameText, obj.getChildObj2().getUser_gender());
                break;
            // Same steps as case 1, for the third child and slot.
            case 3:
                holder.thirdLayout.setOnClickListener(new AttacheClickListener(this, obj.getChildObj3()));
                holder.thirdGenderBg
                        .setBackgroundResource(obj.getChildObj3().getUser_gender() == 1 ? R
                                .drawable.bg_item_servant_head_icon_man
                                : R.drawable.bg_item_servant_head_icon_women);
                holder.thirdGenderIcon
                        .setSelected(obj.getChildObj3().getUser_gender() == 2 ? true : false);
                if (obj.getChildObj3().getUser_star() <= 0)
                {
                    holder.thirdRating.setVisibility(View.GONE);
                }
                else
                {
                    holder.thirdRating.setVisibility(View.VISIBLE);
                    holder.thirdRating.setStar(obj.getChildObj3().getUser_star());
                }
                holder.thirdServantText.setText(obj.getChildObj3().getServant_type_string());
                ((BaseActivity) activity).display(holder.thirdAvatar,
                        ApiUrls.UPLOAD_URL + obj.getChildObj3().getUser_avatar(), R.mipmap.avatar);
                setNameText(obj.getChildObj3().getUser_name(), obj.getChildObj3().getUser_age(),
                        holder.thirdNameText, obj.getChildObj3().getUser_gender());
                break;
            // Numbers outside 1 to 3 bind nothing. bindItem only passes 1, 2 or 3.
            default:
                break;
        }
    }

    /**
     * Writes the name and the age into textView. Only the name part is coloured font_item_servant
     * and sized 15 dp; the age keeps the view's own style.
     */
    private void setNameText(String name, String age, TextView textView, int gender)
    {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(
                R.color.font_item_servant));
        // AbsoluteSizeSpan with a single argument takes pixels, so 15 dp is first converted for
        // the activity's screen density.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) DensityUtil.dpToPx(activity, 15.0F));
        // A name longer than one character is shortened to its first character plus 爸爸 for gender
        // 1, or 妈妈 for any other gender. For example, a three-character name with gender 2 becomes
        // its first character followed by 妈妈. A one-character name is shown as given.
        if (!TextUtils.isEmpty(name) && name.length() > 1) {
        	if (gender == 1) {
        		name = name.substring(0,1)+"爸爸";
        	}else {
        		name = name.substring(0,1)+"妈妈";
        	}
        }
        // Three spaces separate name and age. With a shortened name of 3 characters and age "30",
        // the string is 8 characters long.
        String nameAgeStr = name + "   " + age;
        SpannableString spannableString = new SpannableString(nameAgeStr);
        // Both spans end at name.length(), so they cover the name only, e.g. characters 0 to 3 in
        // the 8-character example.
        spannableString.setSpan(colorSpan, 0,name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

}
