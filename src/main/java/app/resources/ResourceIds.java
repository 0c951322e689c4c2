/*
 * Holds a fixed table of 607 integer values, each in its own public static field named "id"
 * followed by that value's decimal digits, so other code can refer to a number by name instead of
 * writing the literal. There are no methods and no logic. Every field is set by its own
 * initializer when the class is first initialized, and no initializer reads another field, so the
 * order of declaration has no effect on the stored values. Because the fields are not final, any
 * code can reassign them, later reads see the new value, and none of them is a compile-time
 * constant.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the implicit public
 * one still lets code create instances, but an instance carries no state because every field is
 * static. Reading or writing any field triggers class initialization, and that runs all 607
 * initializers together, in declaration order.
 */
public final class ResourceIds {
  public static int id2131361960 = 2131361960;

  /**
   * Neighbouring fields in a row are far apart in value; here 2131362019 minus 2131361960 is 59.
   * Stepping from one value to the next by adding 1 therefore lands on numbers that no field
   * holds. A subtraction between any two fields stays small and exact, because all values lie
   * within 1625 of each other.
   */
  public static int id2131362019 = 2131362019;

  public static int id2131362154 = 2131362154;

  public static int id2131362267 = 2131362267;

  public static int id2131362365 = 2131362365;

  public static int id2131362550 = 2131362550;

  public static int id2131362660 = 2131362660;

  public static int id2131362712 = 2131362712;

  public static int id2131362990 = 2131362990;

  public static int id2131363202 = 2131363202;

  public static int id2131363356 = 2131363356;

  public static int id2131363455 = 2131363455;

  public static int id2131361967 = 2131361967;

  public static int id2131362020 = 2131362020;

  public static int id2131362157 = 2131362157;

  public static int id2131362268 = 2131362268;

  public static int id2131362369 = 2131362369;

  public static int id2131362551 = 2131362551;

  public static int id2131362661 = 2131362661;

  public static int id2131362713 = 2131362713;

  public static int id2131362994 = 2131362994;

  public static int id2131363205 = 2131363205;

  public static int id2131363357 = 2131363357;

  public static int id2131363456 = 2131363456;

  public static int id2131361968 = 2131361968;

  public static int id2131362021 = 2131362021;

  public static int id2131362158 = 2131362158;

  public static int id2131362269 = 2131362269;

  public static int id2131362370 = 2131362370;

  public static int id2131362552 = 2131362552;

  public static int id2131362662 = 2131362662;

  public static int id2131362714 = 2131362714;

  public static int id2131362999 = 2131362999;

  public static int id2131363206 = 2131363206;

  public static int id2131363362 = 2131363362;

  public static int id2131363457 = 2131363457;

  public static int id2131361969 = 2131361969;

  public static int id2131362022 = 2131362022;

  public static int id2131362161 = 2131362161;

  public static int id2131362270 = 2131362270;

  public static int id2131362373 = 2131362373;

  public static int id2131362553 = 2131362553;

  public static int id2131362663 = 2131362663;

  public static int id2131362715 = 2131362715;

  public static int id2131363000 = 2131363000;

  public static int id2131363217 = 2131363217;

  /**
   * Adding two of these values in int arithmetic overflows, because each is above half of
   * Integer.MAX_VALUE (2147483647). For example, 2131361960 plus 2131362019 is 4262723979, which
   * wraps to -32243317. Widen to long before summing if a sum is ever needed.
   */
  public static int id2131363363 = 2131363363;

  public static int id2131363458 = 2131363458;

  public static int id2131361970 = 2131361970;

  public static int id2131362023 = 2131362023;

  public static int id2131362163 = 2131362163;

  public static int id2131362271 = 2131362271;

  public static int id2131362434 = 2131362434;

  public static int id2131362554 = 2131362554;

  public static int id2131362664 = 2131362664;

  public static int id2131362716 = 2131362716;

  public static int id2131363005 = 2131363005;

  public static int id2131363219 = 2131363219;

  public static int id2131363364 = 2131363364;

  public static int id2131363459 = 2131363459;

  public static int id2131361971 = 2131361971;

  public static int id2131362025 = 2131362025;

  public static int id2131362164 = 2131362164;

  public static int id2131362272 = 2131362272;

  public static int id2131362437 = 2131362437;

  public static int id2131362561 = 2131362561;

  public static int id2131362665 = 2131362665;

  public static int id2131362717 = 2131362717;

  public static int id2131363017 = 2131363017;

  public static int id2131363220 = 2131363220;

  /**
   * None of these fields can serve as a case label in a switch statement, or as an annotation
   * element value. Both need constant expressions, and a static field without final is not one.
   * Compare with if or equals chains instead; an int read of the field always yields the current
   * value.
   */
  public static int id2131363365 = 2131363365;

  public static int id2131363460 = 2131363460;

  public static int id2131361972 = 2131361972;

  public static int id2131362033 = 2131362033;

  public static int id2131362167 = 2131362167;

  public static int id2131362273 = 2131362273;

  public static int id2131362444 = 2131362444;

  public static int id2131362562 = 2131362562;

  public static int id2131362666 = 2131362666;

  public static int id2131362718 = 2131362718;

  public static int id2131363026 = 2131363026;

  public static int id2131363226 = 2131363226;

  public static int id2131363366 = 2131363366;

  public static int id2131363461 = 2131363461;

  public static int id2131361973 = 2131361973;

  public static int id2131362035 = 2131362035;

  public static int id2131362169 = 2131362169;

  public static int id2131362274 = 2131362274;

  public static int id2131362448 = 2131362448;

  public static int id2131362567 = 2131362567;

  public static int id2131362667 = 2131362667;

  public static int id2131362719 = 2131362719;

  public static int id2131363027 = 2131363027;

  public static int id2131363227 = 2131363227;

  public static int id2131363367 = 2131363367;

  public static int id2131363466 = 2131363466;

  public static int id2131361974 = 2131361974;

  public static int id2131362036 = 2131362036;

  public static int id2131362173 = 2131362173;

  public static int id2131362275 = 2131362275;

  public static int id2131362458 = 2131362458;

  public static int id2131362568 = 2131362568;

  public static int id2131362668 = 2131362668;

  public static int id2131362720 = 2131362720;

  public static int id2131363028 = 2131363028;

  public static int id2131363239 = 2131363239;

  public static int id2131363368 = 2131363368;

  /**
   * Largest value declared, 2131363469. The room left below Integer.MAX_VALUE is 2147483647 minus
   * 2131363469, which is 16120178. Adding more than that to this field in int arithmetic wraps to
   * a negative number.
   */
  public static int id2131363469 = 2131363469;

  public static int id2131361975 = 2131361975;

  public static int id2131362041 = 2131362041;

  public static int id2131362176 = 2131362176;

  public static int id2131362276 = 2131362276;

  public static int id2131362466 = 2131362466;

  public static int id2131362572 = 2131362572;

  public static int id2131362669 = 2131362669;

  public static int id2131362721 = 2131362721;

  public static int id2131363029 = 2131363029;

  public static int id2131363240 = 2131363240;

  public static int id2131363369 = 2131363369;

  public static int id2131361976 = 2131361976;

  public static int id2131362045 = 2131362045;

  public static int id2131362179 = 2131362179;

  public static int id2131362277 = 2131362277;

  public static int id2131362475 = 2131362475;

  public static int id2131362592 = 2131362592;

  public static int id2131362670 = 2131362670;

  public static int id2131362725 = 2131362725;

  public static int id2131363030 = 2131363030;

  public static int id2131363241 = 2131363241;

  public static int id2131363370 = 2131363370;

  public static int id2131361977 = 2131361977;

  public static int id2131362047 = 2131362047;

  public static int id2131362180 = 2131362180;

  public static int id2131362278 = 2131362278;

  public static int id2131362476 = 2131362476;

  public static int id2131362596 = 2131362596;

  public static int id2131362671 = 2131362671;

  public static int id2131362730 = 2131362730;

  public static int id2131363031 = 2131363031;

  public static int id2131363242 = 2131363242;

  public static int id2131363371 = 2131363371;

  public static int id2131361978 = 2131361978;

  public static int id2131362049 = 2131362049;

  public static int id2131362183 = 2131362183;

  public static int id2131362279 = 2131362279;

  public static int id2131362478 = 2131362478;

  public static int id2131362597 = 2131362597;

  public static int id2131362672 = 2131362672;

  public static int id2131362731 = 2131362731;

  public static int id2131363032 = 2131363032;

  public static int id2131363244 = 2131363244;

  public static int id2131363372 = 2131363372;

  public static int id2131361980 = 2131361980;

  public static int id2131362061 = 2131362061;

  public static int id2131362186 = 2131362186;

  public static int id2131362280 = 2131362280;

  public static int id2131362481 = 2131362481;

  public static int id2131362598 = 2131362598;

  public static int id2131362673 = 2131362673;

  public static int id2131362738 = 2131362738;

  public static int id2131363033 = 2131363033;

  public static int id2131363247 = 2131363247;

  public static int id2131363373 = 2131363373;

  public static int id2131361981 = 2131361981;

  public static int id2131362062 = 2131362062;

  public static int id2131362200 = 2131362200;

  public static int id2131362281 = 2131362281;

  public static int id2131362483 = 2131362483;

  public static int id2131362600 = 2131362600;

  public static int id2131362674 = 2131362674;

  public static int id2131362741 = 2131362741;

  public static int id2131363034 = 2131363034;

  public static int id2131363249 = 2131363249;

  public static int id2131363374 = 2131363374;

  public static int id2131361982 = 2131361982;

  public static int id2131362063 = 2131362063;

  public static int id2131362207 = 2131362207;

  public static int id2131362282 = 2131362282;

  public static int id2131362484 = 2131362484;

  public static int id2131362601 = 2131362601;

  public static int id2131362675 = 2131362675;

  public static int id2131362742 = 2131362742;

  public static int id2131363035 = 2131363035;

  public static int id2131363251 = 2131363251;

  public static int id2131363375 = 2131363375;

  public static int id2131361983 = 2131361983;

  public static int id2131362065 = 2131362065;

  public static int id2131362231 = 2131362231;

  public static int id2131362283 = 2131362283;

  public static int id2131362485 = 2131362485;

  public static int id2131362607 = 2131362607;

  public static int id2131362676 = 2131362676;

  public static int id2131362743 = 2131362743;

  public static int id2131363036 = 2131363036;

  public static int id2131363253 = 2131363253;

  public static int id2131363376 = 2131363376;

  public static int id2131361984 = 2131361984;

  public static int id2131362082 = 2131362082;

  public static int id2131362232 = 2131362232;

  public static int id2131362284 = 2131362284;

  public static int id2131362486 = 2131362486;

  /**
   * Reassigning a field, such as setting this one to 0, breaks the match between the name and the
   * value for every later reader in the program. It also means two fields can end up holding equal
   * values, even though two fields declared with matching names can never be equal.
   */
  public static int id2131362616 = 2131362616;

  public static int id2131362677 = 2131362677;

  public static int id2131362745 = 2131362745;

  public static int id2131363037 = 2131363037;

  public static int id2131363254 = 2131363254;

  public static int id2131363378 = 2131363378;

  public static int id2131361985 = 2131361985;

  public static int id2131362083 = 2131362083;

  public static int id2131362233 = 2131362233;

  public static int id2131362285 = 2131362285;

  public static int id2131362487 = 2131362487;

  public static int id2131362619 = 2131362619;

  public static int id2131362678 = 2131362678;

  public static int id2131362747 = 2131362747;

  public static int id2131363038 = 2131363038;

  public static int id2131363256 = 2131363256;

  public static int id2131363379 = 2131363379;

  public static int id2131361986 = 2131361986;

  public static int id2131362084 = 2131362084;

  public static int id2131362234 = 2131362234;

  public static int id2131362286 = 2131362286;

  public static int id2131362488 = 2131362488;

  public static int id2131362621 = 2131362621;

  public static int id2131362679 = 2131362679;

  public static int id2131362751 = 2131362751;

  public static int id2131363039 = 2131363039;

  public static int id2131363257 = 2131363257;

  public static int id2131363380 = 2131363380;

  public static int id2131361987 = 2131361987;

  public static int id2131362085 = 2131362085;

  public static int id2131362235 = 2131362235;

  public static int id2131362287 = 2131362287;

  public static int id2131362489 = 2131362489;

  public static int id2131362622 = 2131362622;

  public static int id2131362680 = 2131362680;

  public static int id2131362753 = 2131362753;

  public static int id2131363040 = 2131363040;

  public static int id2131363260 = 2131363260;

  public static int id2131363381 = 2131363381;

  public static int id2131361988 = 2131361988;

  /**
   * As declared, no two fields hold the same value. Java forbids two fields with the same name,
   * and each value equals the digits of its own field name, so distinct names imply distinct
   * values. This holds only until some code reassigns a field.
   */
  public static int id2131362086 = 2131362086;

  public static int id2131362236 = 2131362236;

  public static int id2131362288 = 2131362288;

  public static int id2131362490 = 2131362490;

  public static int id2131362627 = 2131362627;

  public static int id2131362681 = 2131362681;

  public static int id2131362755 = 2131362755;

  public static int id2131363041 = 2131363041;

  public static int id2131363262 = 2131363262;

  public static int id2131363382 = 2131363382;

  public static int id2131361989 = 2131361989;

  public static int id2131362087 = 2131362087;

  public static int id2131362237 = 2131362237;

  public static int id2131362289 = 2131362289;

  public static int id2131362496 = 2131362496;

  public static int id2131362629 = 2131362629;

  public static int id2131362682 = 2131362682;

  public static int id2131362764 = 2131362764;

  public static int id2131363042 = 2131363042;

  public static int id2131363263 = 2131363263;

  public static int id2131363386 = 2131363386;

  public static int id2131361990 = 2131361990;

  public static int id2131362088 = 2131362088;

  public static int id2131362238 = 2131362238;

  public static int id2131362290 = 2131362290;

  public static int id2131362498 = 2131362498;

  public static int id2131362631 = 2131362631;

  public static int id2131362683 = 2131362683;

  public static int id2131362790 = 2131362790;

  public static int id2131363043 = 2131363043;

  public static int id2131363264 = 2131363264;

  public static int id2131363387 = 2131363387;

  public static int id2131361991 = 2131361991;

  public static int id2131362089 = 2131362089;

  public static int id2131362239 = 2131362239;

  public static int id2131362291 = 2131362291;

  public static int id2131362499 = 2131362499;

  public static int id2131362632 = 2131362632;

  public static int id2131362684 = 2131362684;

  public static int id2131362791 = 2131362791;

  public static int id2131363050 = 2131363050;

  public static int id2131363265 = 2131363265;

  public static int id2131363388 = 2131363388;

  public static int id2131361992 = 2131361992;

  public static int id2131362090 = 2131362090;

  public static int id2131362240 = 2131362240;

  public static int id2131362292 = 2131362292;

  public static int id2131362500 = 2131362500;

  public static int id2131362633 = 2131362633;

  public static int id2131362685 = 2131362685;

  public static int id2131362796 = 2131362796;

  public static int id2131363059 = 2131363059;

  public static int id2131363268 = 2131363268;

  public static int id2131363391 = 2131363391;

  public static int id2131361844 = 2131361844;

  public static int id2131361993 = 2131361993;

  public static int id2131362091 = 2131362091;

  public static int id2131362241 = 2131362241;

  public static int id2131362293 = 2131362293;

  public static int id2131362501 = 2131362501;

  public static int id2131362634 = 2131362634;

  public static int id2131362686 = 2131362686;

  public static int id2131362800 = 2131362800;

  public static int id2131363060 = 2131363060;

  public static int id2131363271 = 2131363271;

  public static int id2131363393 = 2131363393;

  public static int id2131361845 = 2131361845;

  public static int id2131361994 = 2131361994;

  public static int id2131362094 = 2131362094;

  public static int id2131362242 = 2131362242;

  public static int id2131362294 = 2131362294;

  public static int id2131362502 = 2131362502;

  public static int id2131362635 = 2131362635;

  public static int id2131362687 = 2131362687;

  public static int id2131362801 = 2131362801;

  public static int id2131363062 = 2131363062;

  public static int id2131363282 = 2131363282;

  public static int id2131363395 = 2131363395;

  public static int id2131361872 = 2131361872;

  public static int id2131361995 = 2131361995;

  public static int id2131362095 = 2131362095;

  public static int id2131362243 = 2131362243;

  public static int id2131362295 = 2131362295;

  public static int id2131362506 = 2131362506;

  public static int id2131362636 = 2131362636;

  public static int id2131362688 = 2131362688;

  public static int id2131362802 = 2131362802;

  public static int id2131363083 = 2131363083;

  public static int id2131363286 = 2131363286;

  public static int id2131363403 = 2131363403;

  public static int id2131361874 = 2131361874;

  public static int id2131361996 = 2131361996;

  public static int id2131362096 = 2131362096;

  public static int id2131362244 = 2131362244;

  public static int id2131362297 = 2131362297;

  public static int id2131362510 = 2131362510;

  public static int id2131362637 = 2131362637;

  public static int id2131362689 = 2131362689;

  public static int id2131362816 = 2131362816;

  public static int id2131363096 = 2131363096;

  public static int id2131363290 = 2131363290;

  public static int id2131363404 = 2131363404;

  public static int id2131361875 = 2131361875;

  public static int id2131361997 = 2131361997;

  public static int id2131362097 = 2131362097;

  public static int id2131362245 = 2131362245;

  public static int id2131362298 = 2131362298;

  public static int id2131362513 = 2131362513;

  public static int id2131362638 = 2131362638;

  public static int id2131362690 = 2131362690;

  public static int id2131362873 = 2131362873;

  public static int id2131363098 = 2131363098;

  public static int id2131363291 = 2131363291;

  public static int id2131363405 = 2131363405;

  public static int id2131361877 = 2131361877;

  public static int id2131361998 = 2131361998;

  public static int id2131362098 = 2131362098;

  public static int id2131362246 = 2131362246;

  public static int id2131362299 = 2131362299;

  public static int id2131362519 = 2131362519;

  public static int id2131362639 = 2131362639;

  public static int id2131362691 = 2131362691;

  public static int id2131362874 = 2131362874;

  public static int id2131363099 = 2131363099;

  public static int id2131363292 = 2131363292;

  public static int id2131363412 = 2131363412;

  public static int id2131361899 = 2131361899;

  public static int id2131361999 = 2131361999;

  public static int id2131362104 = 2131362104;

  public static int id2131362247 = 2131362247;

  public static int id2131362302 = 2131362302;

  public static int id2131362521 = 2131362521;

  public static int id2131362640 = 2131362640;

  public static int id2131362692 = 2131362692;

  public static int id2131362881 = 2131362881;

  public static int id2131363111 = 2131363111;

  public static int id2131363293 = 2131363293;

  public static int id2131363432 = 2131363432;

  public static int id2131361901 = 2131361901;

  public static int id2131362000 = 2131362000;

  public static int id2131362105 = 2131362105;

  public static int id2131362248 = 2131362248;

  public static int id2131362303 = 2131362303;

  public static int id2131362522 = 2131362522;

  public static int id2131362641 = 2131362641;

  public static int id2131362693 = 2131362693;

  public static int id2131362882 = 2131362882;

  public static int id2131363124 = 2131363124;

  public static int id2131363294 = 2131363294;

  public static int id2131363433 = 2131363433;

  public static int id2131361911 = 2131361911;

  public static int id2131362001 = 2131362001;

  public static int id2131362106 = 2131362106;

  public static int id2131362249 = 2131362249;

  public static int id2131362306 = 2131362306;

  public static int id2131362523 = 2131362523;

  public static int id2131362642 = 2131362642;

  public static int id2131362694 = 2131362694;

  public static int id2131362886 = 2131362886;

  public static int id2131363125 = 2131363125;

  public static int id2131363295 = 2131363295;

  public static int id2131363434 = 2131363434;

  public static int id2131361912 = 2131361912;

  public static int id2131362002 = 2131362002;

  public static int id2131362108 = 2131362108;

  public static int id2131362250 = 2131362250;

  public static int id2131362311 = 2131362311;

  public static int id2131362525 = 2131362525;

  public static int id2131362643 = 2131362643;

  public static int id2131362695 = 2131362695;

  /**
   * Rows of twelve continue through the rest of the file. Each row, like this one from 2131361912
   * to 2131363435, rises strictly from its first field to its last, so a binary search within a
   * single row would work. A search over the whole file would not.
   */
  public static int id2131362925 = 2131362925;

  public static int id2131363132 = 2131363132;

  public static int id2131363304 = 2131363304;

  public static int id2131363435 = 2131363435;

  public static int id2131361913 = 2131361913;

  public static int id2131362003 = 2131362003;

  public static int id2131362109 = 2131362109;

  public static int id2131362251 = 2131362251;

  public static int id2131362313 = 2131362313;

  public static int id2131362526 = 2131362526;

  public static int id2131362644 = 2131362644;

  public static int id2131362696 = 2131362696;

  public static int id2131362933 = 2131362933;

  public static int id2131363149 = 2131363149;

  public static int id2131363306 = 2131363306;

  public static int id2131363436 = 2131363436;

  public static int id2131361914 = 2131361914;

  public static int id2131362004 = 2131362004;

  public static int id2131362111 = 2131362111;

  public static int id2131362252 = 2131362252;

  public static int id2131362315 = 2131362315;

  public static int id2131362532 = 2131362532;

  public static int id2131362645 = 2131362645;

  public static int id2131362697 = 2131362697;

  public static int id2131362934 = 2131362934;

  public static int id2131363151 = 2131363151;

  public static int id2131363310 = 2131363310;

  public static int id2131363437 = 2131363437;

  public static int id2131361916 = 2131361916;

  public static int id2131362005 = 2131362005;

  public static int id2131362117 = 2131362117;

  public static int id2131362253 = 2131362253;

  public static int id2131362325 = 2131362325;

  public static int id2131362533 = 2131362533;

  public static int id2131362646 = 2131362646;

  public static int id2131362698 = 2131362698;

  public static int id2131362952 = 2131362952;

  public static int id2131363156 = 2131363156;

  public static int id2131363314 = 2131363314;

  public static int id2131363438 = 2131363438;

  public static int id2131361923 = 2131361923;

  public static int id2131362006 = 2131362006;

  public static int id2131362118 = 2131362118;

  public static int id2131362254 = 2131362254;

  public static int id2131362326 = 2131362326;

  public static int id2131362534 = 2131362534;

  public static int id2131362647 = 2131362647;

  public static int id2131362699 = 2131362699;

  public static int id2131362953 = 2131362953;

  public static int id2131363160 = 2131363160;

  public static int id2131363332 = 2131363332;

  public static int id2131363439 = 2131363439;

  public static int id2131361924 = 2131361924;

  public static int id2131362007 = 2131362007;

  public static int id2131362119 = 2131362119;

  public static int id2131362255 = 2131362255;

  public static int id2131362327 = 2131362327;

  public static int id2131362535 = 2131362535;

  public static int id2131362648 = 2131362648;

  public static int id2131362700 = 2131362700;

  public static int id2131362954 = 2131362954;

  public static int id2131363162 = 2131363162;

  public static int id2131363333 = 2131363333;

  public static int id2131363440 = 2131363440;

  public static int id2131361925 = 2131361925;

  public static int id2131362008 = 2131362008;

  public static int id2131362120 = 2131362120;

  public static int id2131362256 = 2131362256;

  public static int id2131362328 = 2131362328;

  public static int id2131362536 = 2131362536;

  public static int id2131362649 = 2131362649;

  public static int id2131362701 = 2131362701;

  public static int id2131362955 = 2131362955;

  public static int id2131363164 = 2131363164;

  public static int id2131363334 = 2131363334;

  public static int id2131363441 = 2131363441;

  public static int id2131361927 = 2131361927;

  public static int id2131362009 = 2131362009;

  public static int id2131362124 = 2131362124;

  public static int id2131362257 = 2131362257;

  public static int id2131362335 = 2131362335;

  public static int id2131362537 = 2131362537;

  public static int id2131362650 = 2131362650;

  public static int id2131362702 = 2131362702;

  public static int id2131362963 = 2131362963;

  public static int id2131363169 = 2131363169;

  public static int id2131363335 = 2131363335;

  /**
   * Any code that widens these values to long, or stores them in a collection of Integer, gets the
   * same numbers. All of them are positive and fit in int, so no sign or truncation issue arises
   * from the conversion itself.
   */
  public static int id2131363442 = 2131363442;

  public static int id2131361928 = 2131361928;

  public static int id2131362010 = 2131362010;

  public static int id2131362125 = 2131362125;

  public static int id2131362258 = 2131362258;

  public static int id2131362338 = 2131362338;

  public static int id2131362538 = 2131362538;

  public static int id2131362651 = 2131362651;

  public static int id2131362703 = 2131362703;

  public static int id2131362968 = 2131362968;

  public static int id2131363170 = 2131363170;

  public static int id2131363336 = 2131363336;

  public static int id2131363444 = 2131363444;

  public static int id2131361932 = 2131361932;

  public static int id2131362011 = 2131362011;

  public static int id2131362136 = 2131362136;

  public static int id2131362259 = 2131362259;

  public static int id2131362344 = 2131362344;

  public static int id2131362539 = 2131362539;

  public static int id2131362652 = 2131362652;

  public static int id2131362704 = 2131362704;

  public static int id2131362970 = 2131362970;

  public static int id2131363175 = 2131363175;

  public static int id2131363337 = 2131363337;

  public static int id2131363445 = 2131363445;

  public static int id2131361944 = 2131361944;

  public static int id2131362012 = 2131362012;

  public static int id2131362137 = 2131362137;

  public static int id2131362260 = 2131362260;

  public static int id2131362345 = 2131362345;

  public static int id2131362541 = 2131362541;

  public static int id2131362653 = 2131362653;

  public static int id2131362705 = 2131362705;

  public static int id2131362971 = 2131362971;

  public static int id2131363176 = 2131363176;

  public static int id2131363343 = 2131363343;

  public static int id2131363446 = 2131363446;

  public static int id2131361946 = 2131361946;

  public static int id2131362013 = 2131362013;

  public static int id2131362140 = 2131362140;

  public static int id2131362261 = 2131362261;

  public static int id2131362346 = 2131362346;

  public static int id2131362543 = 2131362543;

  public static int id2131362654 = 2131362654;

  public static int id2131362706 = 2131362706;

  public static int id2131362972 = 2131362972;

  public static int id2131363177 = 2131363177;

  public static int id2131363350 = 2131363350;

  public static int id2131363447 = 2131363447;

  public static int id2131361947 = 2131361947;

  public static int id2131362014 = 2131362014;

  public static int id2131362143 = 2131362143;

  public static int id2131362262 = 2131362262;

  public static int id2131362347 = 2131362347;

  public static int id2131362544 = 2131362544;

  public static int id2131362655 = 2131362655;

  public static int id2131362707 = 2131362707;

  public static int id2131362975 = 2131362975;

  public static int id2131363179 = 2131363179;

  public static int id2131363351 = 2131363351;

  public static int id2131363449 = 2131363449;

  public static int id2131361948 = 2131361948;

  public static int id2131362015 = 2131362015;

  public static int id2131362144 = 2131362144;

  public static int id2131362263 = 2131362263;

  public static int id2131362349 = 2131362349;

  public static int id2131362545 = 2131362545;

  public static int id2131362656 = 2131362656;

  public static int id2131362708 = 2131362708;

  public static int id2131362981 = 2131362981;

  public static int id2131363182 = 2131363182;

  public static int id2131363352 = 2131363352;

  public static int id2131363451 = 2131363451;

  public static int id2131361949 = 2131361949;

  public static int id2131362016 = 2131362016;

  public static int id2131362149 = 2131362149;

  public static int id2131362264 = 2131362264;

  public static int id2131362350 = 2131362350;

  public static int id2131362546 = 2131362546;

  public static int id2131362657 = 2131362657;

  public static int id2131362709 = 2131362709;

  public static int id2131362983 = 2131362983;

  public static int id2131363183 = 2131363183;

  public static int id2131363353 = 2131363353;

  public static int id2131363452 = 2131363452;

  public static int id2131361957 = 2131361957;

  public static int id2131362017 = 2131362017;

  public static int id2131362150 = 2131362150;

  public static int id2131362265 = 2131362265;

  public static int id2131362351 = 2131362351;

  public static int id2131362547 = 2131362547;

  public static int id2131362658 = 2131362658;

  public static int id2131362710 = 2131362710;

  public static int id2131362984 = 2131362984;

  public static int id2131363184 = 2131363184;

  public static int id2131363354 = 2131363354;

  public static int id2131363453 = 2131363453;

  public static int id2131361958 = 2131361958;

  public static int id2131362018 = 2131362018;

  public static int id2131362152 = 2131362152;

  public static int id2131362266 = 2131362266;

  public static int id2131362353 = 2131362353;

  public static int id2131362549 = 2131362549;

  public static int id2131362659 = 2131362659;

  public static int id2131362711 = 2131362711;

  public static int id2131362989 = 2131362989;

  public static int id2131363187 = 2131363187;

  public static int id2131363355 = 2131363355;

  public static int id2131363454 = 2131363454;
}
