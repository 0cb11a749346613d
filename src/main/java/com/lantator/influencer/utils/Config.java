package com.lantator.influencer.utils;

public class Config {

    /**
     * The server's error_code values that the app reacts to.
     */
    public enum ErrorCode {
        ERRORCODE0(0),
        ERRORCODE130(130),
        ERRORCODE134(134),
        ERRORCODE135(135),
        ERRORCODE136(136),
        ERRORCODE141(141),
        ERRORCODE142(142),
        ERRORCODE143(143),
        ERRORCODE146(146),
        ERRORCODE147(147),
        ERRORCODE150(150),
        ERRORCODE163(163),
        ERRORCODE166(166),
        ERRORCODE168(168);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * The constant for a server code, or null for a code not listed here.
         */
        public static ErrorCode valueOf(int code) {
            for (ErrorCode errorCode : values()) {
                if (errorCode.code == code) {
                    return errorCode;
                }
            }
            return null;
        }
    }
}
