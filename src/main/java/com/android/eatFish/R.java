package com.android.eatFish;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int a_btn_chose=0x7f020000;
        public static final int a_bubble=0x7f020001;
        public static final int a_eat_sound=0x7f020002;
        public static final int a_manububble=0x7f020003;
        public static final int a_menuback=0x7f020004;
        public static final int a_stage01_normal=0x7f020005;
        public static final int a_stage02_gold=0x7f020006;
        public static final int a_stage03_hurryup=0x7f020007;
        public static final int a_stage04_icestage=0x7f020008;
        public static final int a_stage05_happy=0x7f020009;
        public static final int a_stage06_takeiteasy=0x7f02000a;
        public static final int aboutus=0x7f02000b;
        public static final int add100=0x7f02000c;
        public static final int add50=0x7f02000d;
        public static final int allright=0x7f02000e;
        public static final int b_logo=0x7f02000f;
        public static final int b_scene01_bg=0x7f020010;
        public static final int b_scene01_front01=0x7f020011;
        public static final int b_scene01_front02=0x7f020012;
        public static final int b_scene02_bg=0x7f020013;
        public static final int b_scene02_front01=0x7f020014;
        public static final int b_scene02_front02=0x7f020015;
        public static final int b_scene02_front03=0x7f020016;
        public static final int b_scene03_bg=0x7f020017;
        public static final int b_scene03_front01=0x7f020018;
        public static final int b_scene03_front02=0x7f020019;
        public static final int b_scene04_bg=0x7f02001a;
        public static final int b_scene04_front01=0x7f02001b;
        public static final int b_scene04_front02=0x7f02001c;
        public static final int b_scene05_bg=0x7f02001d;
        public static final int b_scene05_front01=0x7f02001e;
        public static final int b_scene05_front02=0x7f02001f;
        public static final int char1=0x7f020020;
        public static final int d0001=0x7f020021;
        public static final int d0002=0x7f020022;
        public static final int d0003=0x7f020023;
        public static final int d0004=0x7f020024;
        public static final int d0005=0x7f020025;
        public static final int d0006=0x7f020026;
        public static final int d0007=0x7f020027;
        public static final int d0008=0x7f020028;
        public static final int d0009=0x7f020029;
        public static final int d0010=0x7f02002a;
        public static final int d0011=0x7f02002b;
        public static final int d0012=0x7f02002c;
        public static final int d0013=0x7f02002d;
        public static final int d0014=0x7f02002e;
        public static final int d_item=0x7f02002f;
        public static final int e_enemy_lv1_01=0x7f020030;
        public static final int e_enemy_lv1_02=0x7f020031;
        public static final int e_enemy_lv1_03=0x7f020032;
        public static final int e_enemy_lv1_25_bomb=0x7f020033;
        public static final int e_enemy_lv3_01=0x7f020034;
        public static final int e_enemy_lv3_02=0x7f020035;
        public static final int e_enemy_lv3_03=0x7f020036;
        public static final int e_enemy_super_boss=0x7f020037;
        public static final int eat_snd=0x7f020038;
        public static final int fx_bubble_d0=0x7f020039;
        public static final int help=0x7f02003a;
        public static final int hintfish=0x7f02003b;
        public static final int icon=0x7f02003c;
        public static final int lastmovie=0x7f02003d;
        public static final int ll0001=0x7f02003e;
        public static final int ll0002=0x7f02003f;
        public static final int ll0003=0x7f020040;
        public static final int ll0004=0x7f020041;
        public static final int ll0005=0x7f020042;
        public static final int ll0006=0x7f020043;
        public static final int ll0007=0x7f020044;
        public static final int ll0008=0x7f020045;
        public static final int ll0009=0x7f020046;
        public static final int ll0010=0x7f020047;
        public static final int ll0011=0x7f020048;
        public static final int ll0012=0x7f020049;
        public static final int ll0013=0x7f02004a;
        public static final int ll0014=0x7f02004b;
        public static final int ll0015=0x7f02004c;
        public static final int ll0016=0x7f02004d;
        public static final int losegame=0x7f02004e;
        public static final int m_bar=0x7f02004f;
        public static final int m_button=0x7f020050;
        public static final int m_buttonword=0x7f020051;
        public static final int m_game_selectbig=0x7f020052;
        public static final int m_game_selectsmall=0x7f020053;
        public static final int m_game_stagebig=0x7f020054;
        public static final int m_game_stagesmall=0x7f020055;
        public static final int m_hallbar=0x7f020056;
        public static final int m_interfaceall=0x7f020057;
        public static final int m_loading_01=0x7f020058;
        public static final int m_loading_02=0x7f020059;
        public static final int m_lose_word=0x7f02005a;
        public static final int m_name_char=0x7f02005b;
        public static final int m_name_select=0x7f02005c;
        public static final int m_newgame_hint=0x7f02005d;
        public static final int m_pass_bar02=0x7f02005e;
        public static final int m_pause_counter=0x7f02005f;
        public static final int m_pause_word=0x7f020060;
        public static final int m_pauselose_surface=0x7f020061;
        public static final int m_set_option=0x7f020062;
        public static final int m_set_soundsign=0x7f020063;
        public static final int menu_back=0x7f020064;
        public static final int notice=0x7f020065;
        public static final int npc_bomb=0x7f020066;
        public static final int npc_dufish=0x7f020067;
        public static final int npc_goldfish=0x7f020068;
        public static final int npc_moyu=0x7f020069;
        public static final int npc_shuimu=0x7f02006a;
        public static final int num_big_blue=0x7f02006b;
        public static final int num_big_yellow=0x7f02006c;
        public static final int num_small=0x7f02006d;
        public static final int point01=0x7f02006e;
        public static final int point02=0x7f02006f;
        public static final int point03=0x7f020070;
        public static final int point04=0x7f020071;
        public static final int point05=0x7f020072;
        public static final int point06=0x7f020073;
        public static final int point07=0x7f020074;
        public static final int point08=0x7f020075;
        public static final int point09=0x7f020076;
        public static final int point10=0x7f020077;
        public static final int point11=0x7f020078;
        public static final int r_bar=0x7f020079;
        public static final int r_fishbg=0x7f02007a;
        public static final int r_gamemenu_cusor=0x7f02007b;
        public static final int r_loading_bar=0x7f02007c;
        public static final int r_role_00=0x7f02007d;
        public static final int r_role_01=0x7f02007e;
        public static final int r_role_02=0x7f02007f;
        public static final int r_role_03=0x7f020080;
        public static final int r_role_04=0x7f020081;
        public static final int r_role_05=0x7f020082;
        public static final int r_role_06=0x7f020083;
        public static final int r_role_07=0x7f020084;
        public static final int r_role_08=0x7f020085;
        public static final int s_light=0x7f020086;
        public static final int s_yammy=0x7f020087;
        public static final int s_yan=0x7f020088;
        public static final int s_yun=0x7f020089;
        public static final int scorenum=0x7f02008a;
        public static final int time=0x7f02008b;
        public static final int touchtostart=0x7f02008c;
        public static final int win=0x7f02008d;
        public static final int yg0050=0x7f02008e;
        public static final int yg0051=0x7f02008f;
        public static final int yg0052=0x7f020090;
        public static final int yg0053=0x7f020091;
        public static final int yg0054=0x7f020092;
        public static final int yg0055=0x7f020093;
        public static final int yg0056=0x7f020094;
        public static final int yg0057=0x7f020095;
        public static final int yg0058=0x7f020096;
        public static final int yg0059=0x7f020097;
        public static final int yg0060=0x7f020098;
    }

    public static final class id {
        public static final int Button01=0x7f050002;
        public static final int EditText01=0x7f050001;
        public static final int TextView01=0x7f050000;
    }

    public static final class layout {
        public static final int main=0x7f030000;
    }

    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }

}
