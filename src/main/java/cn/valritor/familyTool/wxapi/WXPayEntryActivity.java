/*
 * Adds nothing of its own; payment callbacks are handled entirely by the inherited
 * AbsWXPayCallbackActivity.
 */
package cn.valritor.familyTool.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {}
