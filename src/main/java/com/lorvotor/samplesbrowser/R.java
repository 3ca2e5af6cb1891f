package com.lorvotor.samplesbrowser;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int drawer_shadow=0x7f020000;
        /** Drawable for the back button in the action bar.
         */
        public static final int ic_action_back=0x7f020001;
        /** Drawable for the forward button in the action bar.
         */
        public static final int ic_action_forward=0x7f020002;
        /** Drawable for the Navigation Drawer 'Hamburger' button.
         */
        public static final int ic_drawer=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ig_logo=0x7f020005;
    }
    public static final class id {
        public static final int action_back=0x7f080003;
        public static final int action_forward=0x7f080004;
        public static final int content_frame=0x7f080001;
        public static final int drawer_layout=0x7f080000;
        public static final int left_drawer=0x7f080002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int drawer_list_item=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_back=0x7f050005;
        public static final int action_forward=0x7f050006;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int drawer_close=0x7f050004;
        public static final int drawer_open=0x7f050003;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f060001;
    }
}
