package com.norbenix.utils;

public final class R {
    public static final class string{
        public static final int app_name  = 0x7f0700ad;
        public static final int valid_card_error = 0x7f07020f;
        public static final int valid_notnull_error = 0x7f070210;
        public static final int valid_qq_error = 0x7f070211;
    }
    public static final class drawable{
        public static final int shape_dialog = 0x7f0201b0;
    }
    public static final class style{
        public static final int dialog  = 0x7f0a0157;
    }
    public static final class color{
        public static final int sc_transparent_background  = 0x7f0c00b1;
    }
    public static final class layout{
        public static final int dialog_layout = 0x7f0400a6;
    }
    public static final class id{
        public static final int tv_content = 0x7f0d01f8;
    }
}
