/*
 * Parses once in the constructor, and the getters never return null. memo and any other key are
 * matched but dropped.
 */
package com.alvovik.neighbourmother.business.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's raw result "resultStatus={9000};memo={..};result={..}", split into its parts. A part
 * that is missing stays "".
 */
public class PayResult {
	// key={value}, the value running up to the "}" that ends the string or comes before the next
	// ";key={"
	private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);
	private String resultStatus = "";
	private String result = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		Matcher matcher = PART.matcher(rawResult);
		// If a key repeats, the later value wins. A value may hold "}" or ";": in "result={a};b}"
		// the first "}" is not followed by ";key={" or the end, so result becomes "a};b".
		while (matcher.find()) {
			if ("resultStatus".equals(matcher.group(1))) {
				resultStatus = matcher.group(2);
			} else if ("result".equals(matcher.group(1))) {
				result = matcher.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
