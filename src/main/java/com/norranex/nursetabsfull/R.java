package com.norranex.nursetabsfull;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int appicon2=0x7f020001;
        public static final int appicon2x114=0x7f020002;
        public static final int appinfoicon=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int blank=0x7f020005;
        public static final int call=0x7f020006;
        public static final int defaultold=0x7f020007;
        public static final int defaultx=0x7f020008;
        public static final int fund_all=0x7f020009;
        public static final int fund_appicon=0x7f02000a;
        public static final int fund_appicon2x=0x7f02000b;
        public static final int fund_appinfoicon=0x7f02000c;
        public static final int fund_asepsis=0x7f02000d;
        public static final int fund_assessments=0x7f02000e;
        public static final int fund_bg=0x7f02000f;
        public static final int fund_blank=0x7f020010;
        public static final int fund_bowel=0x7f020011;
        public static final int fund_btn=0x7f020012;
        public static final int fund_documentation=0x7f020013;
        public static final int fund_home=0x7f020014;
        public static final int fund_hygiene=0x7f020015;
        public static final int fund_icon=0x7f020016;
        public static final int fund_icondroid=0x7f020017;
        public static final int fund_iconipad=0x7f020018;
        public static final int fund_medication=0x7f020019;
        public static final int fund_mobility=0x7f02001a;
        public static final int fund_nutrition=0x7f02001b;
        public static final int fund_oxygenation=0x7f02001c;
        public static final int fund_safety=0x7f02001d;
        public static final int fund_skin=0x7f02001e;
        public static final int fund_splash=0x7f02001f;
        public static final int fund_titlebarr=0x7f020020;
        public static final int fund_urinary=0x7f020021;
        public static final int fund_venipuncture=0x7f020022;
        public static final int fund_vitals=0x7f020023;
        public static final int fund_white=0x7f020024;
        public static final int gray_bg=0x7f020025;
        public static final int home=0x7f020026;
        public static final int icondroid=0x7f020027;
        public static final int integumentary=0x7f020028;
        public static final int lt_gray_bg=0x7f020029;
        public static final int medsurge_btn=0x7f02002a;
        public static final int ms_all=0x7f02002b;
        public static final int ms_appicon=0x7f02002c;
        public static final int ms_bg=0x7f02002d;
        public static final int ms_bgipad=0x7f02002e;
        public static final int ms_blank=0x7f02002f;
        public static final int ms_cardiac=0x7f020030;
        public static final int ms_endocrine=0x7f020031;
        public static final int ms_fluids=0x7f020032;
        public static final int ms_gastrointestinal=0x7f020033;
        public static final int ms_hematologic=0x7f020034;
        public static final int ms_hepatobiliary=0x7f020035;
        public static final int ms_home=0x7f020036;
        public static final int ms_immunologic=0x7f020037;
        public static final int ms_integumentary=0x7f020038;
        public static final int ms_mainbackground=0x7f020039;
        public static final int ms_medsurg=0x7f02003a;
        public static final int ms_medsurgapple=0x7f02003b;
        public static final int ms_musculoskeletal=0x7f02003c;
        public static final int ms_neurological=0x7f02003d;
        public static final int ms_renal=0x7f02003e;
        public static final int ms_reproductive=0x7f02003f;
        public static final int ms_respiratory=0x7f020040;
        public static final int ms_splash=0x7f020041;
        public static final int ms_titlebarr=0x7f020042;
        public static final int ms_white=0x7f020043;
        public static final int pharma_all=0x7f020044;
        public static final int pharma_alternative=0x7f020045;
        public static final int pharma_btn=0x7f020046;
        public static final int pharma_cardiac=0x7f020047;
        public static final int pharma_dermatologic=0x7f020048;
        public static final int pharma_endocrine=0x7f020049;
        public static final int pharma_eye_ear=0x7f02004a;
        public static final int pharma_fluids=0x7f02004b;
        public static final int pharma_gastrointestinal=0x7f02004c;
        public static final int pharma_hematologic=0x7f02004d;
        public static final int pharma_hepatobiliary=0x7f02004e;
        public static final int pharma_immunologic=0x7f02004f;
        public static final int pharma_miscellaneous=0x7f020050;
        public static final int pharma_musculoskeletal=0x7f020051;
        public static final int pharma_neurological=0x7f020052;
        public static final int pharma_renal=0x7f020053;
        public static final int pharma_reproductive=0x7f020054;
        public static final int pharma_respiratory=0x7f020055;
        public static final int splash=0x7f020056;
        public static final int titlebarr=0x7f020057;
        public static final int titlebarr_fund=0x7f020058;
        public static final int white=0x7f020059;
    }
    public static final class id {
        public static final int ImageButton01=0x7f050000;
        public static final int ImageView01=0x7f050011;
        public static final int alltest=0x7f050009;
        public static final int button1=0x7f05000c;
        public static final int editText1=0x7f050010;
        public static final int imageButton1=0x7f050001;
        public static final int imageButton2=0x7f050002;
        public static final int label=0x7f050008;
        public static final int listview1=0x7f050007;
        public static final int mainscroll=0x7f05000e;
        public static final int search_box=0x7f05000a;
        public static final int searchrow=0x7f05000b;
        public static final int textview01=0x7f05000d;
        public static final int titlebar=0x7f050005;
        public static final int widge33t12=0x7f050006;
        public static final int widget38=0x7f050003;
        public static final int widget50=0x7f050004;
        public static final int widget52=0x7f05000f;
    }
    public static final class layout {
        public static final int application=0x7f030000;
        public static final int attrib=0x7f030001;
        public static final int attribrow=0x7f030002;
        public static final int category=0x7f030003;
        public static final int categorydrugs=0x7f030004;
        public static final int categoryhide=0x7f030005;
        public static final int detailsx=0x7f030006;
        public static final int main=0x7f030007;
        public static final int notes=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
