package com.drasalio.android.base;

public final class R {

    private R(){

    }

    public static final class style{
        private style(){}
        public static int base_AppTheme = 2132018434;
    }

    public static final  class color{
        private color(){}
        public static int base_colorPrimary = 2131099691;
        public static int base_colorPrimaryDark = 2131099692;
        public static int base_colorAccent = 2131099690;
    }

}
