/*
 * Adds nothing of its own; every callback is handled by the inherited AbsWXCallbackActivity.
 */
package cn.valritor.familyTool.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {}
