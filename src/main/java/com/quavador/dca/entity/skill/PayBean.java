/*
 * Holds a payable resource's goods and link as decoded, plus a PayBody that a caller attaches
 * afterwards through setBody. PayBody is the only part written out again, and it serializes itself
 * with fastjson into the order request body.
 */
package com.quavador.dca.entity.skill;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * An unpaid resource from a dialogue record's widget content (status 2), decoded by Gson, with the
 * PayBody that SkillManager.getPayResourceList prepares for generateOrderId.
 */
public class PayBean {
    private List<Goods> goods;
    private String linkUrl;
    /**
     * Null after decoding unless the content carries it; setBody attaches the prepared order
     * request.
     */
    private PayBody body;

    public List<Goods> getGoods() {
        return goods;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public PayBody getBody() {
        return body;
    }

    public void setBody(PayBody body) {
        this.body = body;
    }

    /**
     * A goods entry of the resource; only its id is read.
     */
    public static class Goods {
        /**
         * Only this id is read from a goods entry; nothing else of the entry is kept.
         */
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * Order request sent by SkillManager.generateOrderId:
     * {"buyCount":…,"channel":…,"deviceId":…,"goodsId":…,"url":…}.
     */
    public static class PayBody {
        private String deviceId;
        private String goodsId;
        private String url;
        private int buyCount;
        private String channel;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * fastjson serializes through the getters, so by default any null string field is left out
         * of the output, while buyCount, being a primitive, is always written, as 0 when never
         * set.
         */
        public String toJSONString() {
            return JSON.toJSONString(this);
        }
    }
}
