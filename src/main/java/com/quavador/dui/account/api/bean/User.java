package com.quavador.dui.account.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-in result: access token with its lifetime in seconds, user id and remember token.
 */
public class User {

    private Token TOKEN;
    private long userId;
    @SerializedName("Rmem-auth")
    private Value rmemauth;

    public Token getTOKEN() {
        return TOKEN;
    }

    public long getUserId() {
        return userId;
    }

    public Value getRmemauth() {
        return rmemauth;
    }

    /**
     * The access token and its lifetime in seconds.
     */
    public static class Token {
        private String value;
        private long expire_in;

        public String getValue() {
            return value;
        }

        public long getExpire_in() {
            return expire_in;
        }
    }

    /**
     * A bare token value, such as the remember token.
     */
    public static class Value {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
