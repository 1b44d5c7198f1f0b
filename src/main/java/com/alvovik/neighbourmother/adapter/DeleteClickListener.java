/*
 * Click handler for a row's delete overlay in AttacheOrderAdapter. It captures that row's order
 * and asks the adapter to show the confirmation dialog for it.
 */
package com.alvovik.neighbourmother.adapter;

import android.view.View;

import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;

class DeleteClickListener implements View.OnClickListener {
    final AttacheOrderListResp order;
    final AttacheOrderAdapter adapter;

    DeleteClickListener(AttacheOrderAdapter adapter, AttacheOrderListResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View view) {
        adapter.showDeleteDialog(order);
    }
}
