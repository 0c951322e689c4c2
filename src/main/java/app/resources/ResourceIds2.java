/*
 * Holds 739 public static int fields in one final class, each set to the exact number spelled by
 * the digits in its own name; there are no methods and no logic. Other code reads these fields
 * directly by name, and nothing here computes, checks or looks anything up. The values lie between
 * 2132017181 and 2132018855 and are declared in interleaved runs rather than in ascending order.
 * The fields are static but not final, so they form shared, writable state: one copy per loaded
 * class, seen by every reader and changeable by any code that can reach it.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds no state because every field is static. Code
 * reaches the values through the class name, as in ResourceIds2.resource2132017237, never through
 * an object.
 */
public final class ResourceIds2 {
  /**
   * Each field's value equals the digits after the word resource in its name, so 2132017237 here.
   * Java rejects two fields with the same name in one class, so while this naming rule holds, no
   * two fields can share a value. Adding a field that breaks the rule would lose that guarantee,
   * and so would reassigning one at runtime.
   */
  public static int resource2132017237 = 2132017237;

  /**
   * These fields are not final, so none is a constant variable in the Java sense. That has two
   * effects. A field cannot appear as a case label in a switch or as an annotation element value.
   * Every read is compiled as a runtime field access rather than an inlined literal, so a later
   * assignment to the field is seen by all code that reads it afterwards.
   */
  public static int resource2132017308 = 2132017308;

  /**
   * None of these values exists until the class is initialized. That happens on the first active
   * use, such as the first read or write of any one field. At that moment all 739 initializers run
   * in textual order, so touching this single field also sets every other field in the class.
   */
  public static int resource2132017385 = 2132017385;

  public static int resource2132017492 = 2132017492;

  public static int resource2132017665 = 2132017665;

  public static int resource2132017786 = 2132017786;

  public static int resource2132017901 = 2132017901;

  public static int resource2132018092 = 2132018092;

  public static int resource2132018196 = 2132018196;

  public static int resource2132018301 = 2132018301;

  public static int resource2132018410 = 2132018410;

  public static int resource2132018602 = 2132018602;

  public static int resource2132018695 = 2132018695;

  public static int resource2132018771 = 2132018771;

  /**
   * This run begins at 2132017239, just above the 2132017237 that opened the first run, but well
   * below the 2132018771 that closed it. The file therefore interleaves runs instead of listing
   * values in order. Any search over these values by number has to scan every field or sort them
   * first. A binary search over declaration order would miss entries: a search for 2132017239 that
   * starts from the end of the first run would already be past it.
   */
  public static int resource2132017239 = 2132017239;

  public static int resource2132017309 = 2132017309;

  public static int resource2132017386 = 2132017386;

  public static int resource2132017495 = 2132017495;

  public static int resource2132017666 = 2132017666;

  public static int resource2132017791 = 2132017791;

  public static int resource2132017903 = 2132017903;

  public static int resource2132018095 = 2132018095;

  public static int resource2132018199 = 2132018199;

  public static int resource2132018302 = 2132018302;

  public static int resource2132018411 = 2132018411;

  public static int resource2132018603 = 2132018603;

  public static int resource2132018696 = 2132018696;

  public static int resource2132018772 = 2132018772;

  /**
   * Each run of fourteen fields climbs through its positions: here 2132017240, 2132017310,
   * 2132017387 and so on, up to 2132018774. The same position in the next run then holds a value a
   * little higher than this one, so each column rises from run to run as well as each row rising
   * within itself.
   */
  public static int resource2132017240 = 2132017240;

  public static int resource2132017310 = 2132017310;

  public static int resource2132017387 = 2132017387;

  public static int resource2132017496 = 2132017496;

  public static int resource2132017667 = 2132017667;

  public static int resource2132017792 = 2132017792;

  public static int resource2132017904 = 2132017904;

  public static int resource2132018096 = 2132018096;

  public static int resource2132018200 = 2132018200;

  public static int resource2132018303 = 2132018303;

  public static int resource2132018412 = 2132018412;

  public static int resource2132018605 = 2132018605;

  public static int resource2132018697 = 2132018697;

  public static int resource2132018774 = 2132018774;

  public static int resource2132017241 = 2132017241;

  public static int resource2132017311 = 2132017311;

  public static int resource2132017390 = 2132017390;

  public static int resource2132017497 = 2132017497;

  public static int resource2132017668 = 2132017668;

  public static int resource2132017799 = 2132017799;

  public static int resource2132017907 = 2132017907;

  public static int resource2132018097 = 2132018097;

  public static int resource2132018201 = 2132018201;

  public static int resource2132018308 = 2132018308;

  public static int resource2132018413 = 2132018413;

  public static int resource2132018606 = 2132018606;

  public static int resource2132018698 = 2132018698;

  public static int resource2132018775 = 2132018775;

  public static int resource2132017242 = 2132017242;

  public static int resource2132017312 = 2132017312;

  public static int resource2132017391 = 2132017391;

  public static int resource2132017500 = 2132017500;

  public static int resource2132017669 = 2132017669;

  public static int resource2132017801 = 2132017801;

  public static int resource2132017908 = 2132017908;

  public static int resource2132018109 = 2132018109;

  public static int resource2132018202 = 2132018202;

  public static int resource2132018312 = 2132018312;

  public static int resource2132018418 = 2132018418;

  public static int resource2132018607 = 2132018607;

  public static int resource2132018699 = 2132018699;

  public static int resource2132018776 = 2132018776;

  /**
   * A read into an Integer autoboxes through Integer.valueOf. The standard cache only covers -128
   * to 127, so two boxings of 2132017244 may yield different objects. Comparing two boxed reads
   * with == can then be false even though the numbers match. Compare these values as int, or with
   * equals on boxed forms.
   */
  public static int resource2132017244 = 2132017244;

  public static int resource2132017313 = 2132017313;

  public static int resource2132017392 = 2132017392;

  public static int resource2132017502 = 2132017502;

  public static int resource2132017670 = 2132017670;

  public static int resource2132017802 = 2132017802;

  public static int resource2132017909 = 2132017909;

  public static int resource2132018110 = 2132018110;

  public static int resource2132018203 = 2132018203;

  public static int resource2132018315 = 2132018315;

  public static int resource2132018420 = 2132018420;

  public static int resource2132018608 = 2132018608;

  public static int resource2132018700 = 2132018700;

  public static int resource2132018777 = 2132018777;

  public static int resource2132017245 = 2132017245;

  public static int resource2132017314 = 2132017314;

  public static int resource2132017393 = 2132017393;

  public static int resource2132017503 = 2132017503;

  public static int resource2132017671 = 2132017671;

  public static int resource2132017803 = 2132017803;

  public static int resource2132017915 = 2132017915;

  public static int resource2132018126 = 2132018126;

  public static int resource2132018204 = 2132018204;

  public static int resource2132018326 = 2132018326;

  public static int resource2132018422 = 2132018422;

  public static int resource2132018610 = 2132018610;

  public static int resource2132018701 = 2132018701;

  public static int resource2132018778 = 2132018778;

  public static int resource2132017247 = 2132017247;

  public static int resource2132017315 = 2132017315;

  public static int resource2132017394 = 2132017394;

  public static int resource2132017504 = 2132017504;

  public static int resource2132017674 = 2132017674;

  public static int resource2132017804 = 2132017804;

  public static int resource2132017917 = 2132017917;

  public static int resource2132018127 = 2132018127;

  public static int resource2132018205 = 2132018205;

  public static int resource2132018327 = 2132018327;

  public static int resource2132018423 = 2132018423;

  public static int resource2132018611 = 2132018611;

  public static int resource2132018702 = 2132018702;

  public static int resource2132018780 = 2132018780;

  public static int resource2132017248 = 2132017248;

  public static int resource2132017316 = 2132017316;

  public static int resource2132017395 = 2132017395;

  public static int resource2132017505 = 2132017505;

  public static int resource2132017676 = 2132017676;

  public static int resource2132017805 = 2132017805;

  public static int resource2132017918 = 2132017918;

  public static int resource2132018129 = 2132018129;

  public static int resource2132018206 = 2132018206;

  public static int resource2132018328 = 2132018328;

  public static int resource2132018424 = 2132018424;

  public static int resource2132018612 = 2132018612;

  public static int resource2132018703 = 2132018703;

  public static int resource2132018782 = 2132018782;

  public static int resource2132017249 = 2132017249;

  public static int resource2132017317 = 2132017317;

  public static int resource2132017396 = 2132017396;

  public static int resource2132017506 = 2132017506;

  public static int resource2132017677 = 2132017677;

  public static int resource2132017807 = 2132017807;

  public static int resource2132017922 = 2132017922;

  public static int resource2132018130 = 2132018130;

  public static int resource2132018208 = 2132018208;

  public static int resource2132018331 = 2132018331;

  public static int resource2132018425 = 2132018425;

  public static int resource2132018613 = 2132018613;

  public static int resource2132018704 = 2132018704;

  public static int resource2132018788 = 2132018788;

  public static int resource2132017252 = 2132017252;

  public static int resource2132017318 = 2132017318;

  public static int resource2132017404 = 2132017404;

  public static int resource2132017507 = 2132017507;

  public static int resource2132017678 = 2132017678;

  public static int resource2132017808 = 2132017808;

  public static int resource2132017924 = 2132017924;

  public static int resource2132018131 = 2132018131;

  public static int resource2132018211 = 2132018211;

  public static int resource2132018333 = 2132018333;

  public static int resource2132018426 = 2132018426;

  public static int resource2132018614 = 2132018614;

  public static int resource2132018705 = 2132018705;

  public static int resource2132018803 = 2132018803;

  /**
   * Arithmetic on these values overflows easily because each one is close to the int maximum of
   * 2147483647. For example, 2132017258 + 2132017258 = 4264034516, which exceeds the range and
   * wraps to 4264034516 - 4294967296 = -30932780. A difference stays small and safe in range:
   * 2132018804 - 2132017258 = 1546. Sums or products need long arithmetic.
   */
  public static int resource2132017258 = 2132017258;

  public static int resource2132017319 = 2132017319;

  public static int resource2132017405 = 2132017405;

  public static int resource2132017514 = 2132017514;

  public static int resource2132017679 = 2132017679;

  public static int resource2132017809 = 2132017809;

  public static int resource2132017925 = 2132017925;

  public static int resource2132018132 = 2132018132;

  public static int resource2132018212 = 2132018212;

  public static int resource2132018334 = 2132018334;

  public static int resource2132018428 = 2132018428;

  public static int resource2132018615 = 2132018615;

  public static int resource2132018706 = 2132018706;

  public static int resource2132018804 = 2132018804;

  public static int resource2132017259 = 2132017259;

  public static int resource2132017320 = 2132017320;

  public static int resource2132017413 = 2132017413;

  public static int resource2132017515 = 2132017515;

  public static int resource2132017680 = 2132017680;

  public static int resource2132017810 = 2132017810;

  public static int resource2132017926 = 2132017926;

  public static int resource2132018133 = 2132018133;

  public static int resource2132018213 = 2132018213;

  public static int resource2132018335 = 2132018335;

  public static int resource2132018430 = 2132018430;

  public static int resource2132018616 = 2132018616;

  public static int resource2132018707 = 2132018707;

  public static int resource2132018809 = 2132018809;

  public static int resource2132017260 = 2132017260;

  public static int resource2132017321 = 2132017321;

  public static int resource2132017414 = 2132017414;

  public static int resource2132017519 = 2132017519;

  public static int resource2132017681 = 2132017681;

  public static int resource2132017811 = 2132017811;

  public static int resource2132017927 = 2132017927;

  public static int resource2132018135 = 2132018135;

  public static int resource2132018214 = 2132018214;

  public static int resource2132018336 = 2132018336;

  /**
   * The gaps between neighbouring values in a column are uneven. Here 2132018431 is followed in
   * the next run by 2132018514 at the same position, a gap of 83, while most steps in the earlier
   * runs of that column are 1 or 2. No field's value can be derived from its position in the file,
   * and each one must be read by name.
   */
  public static int resource2132018431 = 2132018431;

  public static int resource2132018617 = 2132018617;

  public static int resource2132018708 = 2132018708;

  public static int resource2132018810 = 2132018810;

  public static int resource2132017263 = 2132017263;

  public static int resource2132017322 = 2132017322;

  public static int resource2132017415 = 2132017415;

  public static int resource2132017522 = 2132017522;

  public static int resource2132017682 = 2132017682;

  public static int resource2132017812 = 2132017812;

  public static int resource2132017928 = 2132017928;

  public static int resource2132018136 = 2132018136;

  public static int resource2132018215 = 2132018215;

  public static int resource2132018337 = 2132018337;

  /**
   * 2132018514 begins a visibly higher band in its column: earlier runs held 21320184xx values in
   * this position, and from here on they stay in the 21320185xx range. That is a further reason
   * declaration position cannot predict a value.
   */
  public static int resource2132018514 = 2132018514;

  public static int resource2132018618 = 2132018618;

  public static int resource2132018709 = 2132018709;

  public static int resource2132018811 = 2132018811;

  public static int resource2132017264 = 2132017264;

  public static int resource2132017323 = 2132017323;

  public static int resource2132017417 = 2132017417;

  public static int resource2132017523 = 2132017523;

  public static int resource2132017683 = 2132017683;

  public static int resource2132017813 = 2132017813;

  public static int resource2132017929 = 2132017929;

  public static int resource2132018137 = 2132018137;

  public static int resource2132018216 = 2132018216;

  public static int resource2132018338 = 2132018338;

  public static int resource2132018516 = 2132018516;

  public static int resource2132018619 = 2132018619;

  public static int resource2132018710 = 2132018710;

  public static int resource2132018812 = 2132018812;

  public static int resource2132017266 = 2132017266;

  public static int resource2132017324 = 2132017324;

  public static int resource2132017418 = 2132017418;

  public static int resource2132017528 = 2132017528;

  public static int resource2132017685 = 2132017685;

  public static int resource2132017814 = 2132017814;

  public static int resource2132017930 = 2132017930;

  public static int resource2132018138 = 2132018138;

  public static int resource2132018222 = 2132018222;

  public static int resource2132018339 = 2132018339;

  public static int resource2132018517 = 2132018517;

  public static int resource2132018620 = 2132018620;

  public static int resource2132018711 = 2132018711;

  public static int resource2132018813 = 2132018813;

  public static int resource2132017267 = 2132017267;

  public static int resource2132017325 = 2132017325;

  public static int resource2132017419 = 2132017419;

  public static int resource2132017545 = 2132017545;

  public static int resource2132017686 = 2132017686;

  public static int resource2132017815 = 2132017815;

  public static int resource2132017932 = 2132017932;

  public static int resource2132018139 = 2132018139;

  public static int resource2132018224 = 2132018224;

  public static int resource2132018340 = 2132018340;

  public static int resource2132018528 = 2132018528;

  public static int resource2132018621 = 2132018621;

  public static int resource2132018712 = 2132018712;

  public static int resource2132018814 = 2132018814;

  public static int resource2132017269 = 2132017269;

  public static int resource2132017326 = 2132017326;

  public static int resource2132017420 = 2132017420;

  public static int resource2132017547 = 2132017547;

  public static int resource2132017687 = 2132017687;

  public static int resource2132017816 = 2132017816;

  public static int resource2132017933 = 2132017933;

  public static int resource2132018140 = 2132018140;

  public static int resource2132018231 = 2132018231;

  public static int resource2132018341 = 2132018341;

  public static int resource2132018529 = 2132018529;

  public static int resource2132018622 = 2132018622;

  public static int resource2132018713 = 2132018713;

  public static int resource2132018817 = 2132018817;

  public static int resource2132017270 = 2132017270;

  public static int resource2132017327 = 2132017327;

  public static int resource2132017421 = 2132017421;

  public static int resource2132017562 = 2132017562;

  public static int resource2132017688 = 2132017688;

  public static int resource2132017817 = 2132017817;

  public static int resource2132017934 = 2132017934;

  public static int resource2132018141 = 2132018141;

  public static int resource2132018232 = 2132018232;

  public static int resource2132018342 = 2132018342;

  public static int resource2132018530 = 2132018530;

  public static int resource2132018623 = 2132018623;

  public static int resource2132018714 = 2132018714;

  public static int resource2132018818 = 2132018818;

  public static int resource2132017271 = 2132017271;

  public static int resource2132017328 = 2132017328;

  public static int resource2132017422 = 2132017422;

  public static int resource2132017569 = 2132017569;

  public static int resource2132017689 = 2132017689;

  public static int resource2132017837 = 2132017837;

  public static int resource2132017935 = 2132017935;

  public static int resource2132018142 = 2132018142;

  public static int resource2132018233 = 2132018233;

  public static int resource2132018345 = 2132018345;

  public static int resource2132018531 = 2132018531;

  public static int resource2132018624 = 2132018624;

  public static int resource2132018715 = 2132018715;

  public static int resource2132018819 = 2132018819;

  public static int resource2132017272 = 2132017272;

  public static int resource2132017330 = 2132017330;

  public static int resource2132017423 = 2132017423;

  public static int resource2132017570 = 2132017570;

  public static int resource2132017690 = 2132017690;

  public static int resource2132017838 = 2132017838;

  public static int resource2132017936 = 2132017936;

  public static int resource2132018143 = 2132018143;

  public static int resource2132018234 = 2132018234;

  public static int resource2132018346 = 2132018346;

  public static int resource2132018532 = 2132018532;

  public static int resource2132018626 = 2132018626;

  public static int resource2132018716 = 2132018716;

  public static int resource2132018820 = 2132018820;

  public static int resource2132017273 = 2132017273;

  public static int resource2132017331 = 2132017331;

  public static int resource2132017424 = 2132017424;

  public static int resource2132017571 = 2132017571;

  public static int resource2132017692 = 2132017692;

  public static int resource2132017839 = 2132017839;

  public static int resource2132017937 = 2132017937;

  public static int resource2132018144 = 2132018144;

  public static int resource2132018235 = 2132018235;

  public static int resource2132018347 = 2132018347;

  public static int resource2132018533 = 2132018533;

  public static int resource2132018627 = 2132018627;

  public static int resource2132018719 = 2132018719;

  public static int resource2132018825 = 2132018825;

  public static int resource2132017274 = 2132017274;

  public static int resource2132017332 = 2132017332;

  public static int resource2132017425 = 2132017425;

  public static int resource2132017572 = 2132017572;

  public static int resource2132017693 = 2132017693;

  public static int resource2132017840 = 2132017840;

  public static int resource2132017938 = 2132017938;

  public static int resource2132018148 = 2132018148;

  public static int resource2132018236 = 2132018236;

  public static int resource2132018348 = 2132018348;

  public static int resource2132018534 = 2132018534;

  public static int resource2132018628 = 2132018628;

  public static int resource2132018720 = 2132018720;

  public static int resource2132018826 = 2132018826;

  public static int resource2132017275 = 2132017275;

  public static int resource2132017333 = 2132017333;

  public static int resource2132017426 = 2132017426;

  public static int resource2132017574 = 2132017574;

  public static int resource2132017694 = 2132017694;

  public static int resource2132017842 = 2132017842;

  public static int resource2132017939 = 2132017939;

  public static int resource2132018149 = 2132018149;

  public static int resource2132018243 = 2132018243;

  public static int resource2132018349 = 2132018349;

  public static int resource2132018535 = 2132018535;

  public static int resource2132018629 = 2132018629;

  public static int resource2132018721 = 2132018721;

  public static int resource2132018836 = 2132018836;

  public static int resource2132017276 = 2132017276;

  public static int resource2132017334 = 2132017334;

  public static int resource2132017427 = 2132017427;

  public static int resource2132017579 = 2132017579;

  public static int resource2132017695 = 2132017695;

  public static int resource2132017843 = 2132017843;

  public static int resource2132017959 = 2132017959;

  public static int resource2132018150 = 2132018150;

  public static int resource2132018244 = 2132018244;

  public static int resource2132018350 = 2132018350;

  public static int resource2132018536 = 2132018536;

  public static int resource2132018631 = 2132018631;

  public static int resource2132018723 = 2132018723;

  public static int resource2132018837 = 2132018837;

  /**
   * 2132017181 is the smallest value in the class, lower even than the 2132017237 that opens the
   * file. From this line the runs grow to fifteen fields, with a leading value in the 21320171xx
   * to 21320172xx range added in front of the pattern used so far. A column-by-column reading of
   * the table therefore shifts by one position from here.
   */
  public static int resource2132017181 = 2132017181;

  public static int resource2132017278 = 2132017278;

  public static int resource2132017335 = 2132017335;

  public static int resource2132017428 = 2132017428;

  public static int resource2132017580 = 2132017580;

  public static int resource2132017696 = 2132017696;

  public static int resource2132017847 = 2132017847;

  public static int resource2132017960 = 2132017960;

  public static int resource2132018151 = 2132018151;

  public static int resource2132018245 = 2132018245;

  public static int resource2132018362 = 2132018362;

  public static int resource2132018537 = 2132018537;

  public static int resource2132018632 = 2132018632;

  public static int resource2132018724 = 2132018724;

  public static int resource2132018838 = 2132018838;

  public static int resource2132017182 = 2132017182;

  public static int resource2132017280 = 2132017280;

  public static int resource2132017336 = 2132017336;

  public static int resource2132017429 = 2132017429;

  public static int resource2132017581 = 2132017581;

  public static int resource2132017697 = 2132017697;

  public static int resource2132017848 = 2132017848;

  public static int resource2132017962 = 2132017962;

  public static int resource2132018152 = 2132018152;

  public static int resource2132018254 = 2132018254;

  public static int resource2132018364 = 2132018364;

  public static int resource2132018562 = 2132018562;

  public static int resource2132018633 = 2132018633;

  public static int resource2132018731 = 2132018731;

  public static int resource2132018843 = 2132018843;

  public static int resource2132017186 = 2132017186;

  public static int resource2132017281 = 2132017281;

  public static int resource2132017337 = 2132017337;

  public static int resource2132017430 = 2132017430;

  public static int resource2132017583 = 2132017583;

  public static int resource2132017698 = 2132017698;

  public static int resource2132017849 = 2132017849;

  public static int resource2132017985 = 2132017985;

  public static int resource2132018153 = 2132018153;

  public static int resource2132018259 = 2132018259;

  public static int resource2132018365 = 2132018365;

  public static int resource2132018565 = 2132018565;

  public static int resource2132018634 = 2132018634;

  public static int resource2132018732 = 2132018732;

  public static int resource2132018844 = 2132018844;

  public static int resource2132017188 = 2132017188;

  public static int resource2132017284 = 2132017284;

  public static int resource2132017338 = 2132017338;

  public static int resource2132017431 = 2132017431;

  public static int resource2132017610 = 2132017610;

  public static int resource2132017699 = 2132017699;

  public static int resource2132017850 = 2132017850;

  public static int resource2132017986 = 2132017986;

  public static int resource2132018155 = 2132018155;

  public static int resource2132018260 = 2132018260;

  public static int resource2132018373 = 2132018373;

  public static int resource2132018567 = 2132018567;

  public static int resource2132018635 = 2132018635;

  public static int resource2132018733 = 2132018733;

  public static int resource2132018847 = 2132018847;

  public static int resource2132017192 = 2132017192;

  public static int resource2132017285 = 2132017285;

  public static int resource2132017339 = 2132017339;

  public static int resource2132017432 = 2132017432;

  public static int resource2132017611 = 2132017611;

  public static int resource2132017700 = 2132017700;

  public static int resource2132017851 = 2132017851;

  public static int resource2132017987 = 2132017987;

  public static int resource2132018157 = 2132018157;

  public static int resource2132018265 = 2132018265;

  public static int resource2132018376 = 2132018376;

  public static int resource2132018568 = 2132018568;

  public static int resource2132018639 = 2132018639;

  public static int resource2132018734 = 2132018734;

  public static int resource2132018848 = 2132018848;

  public static int resource2132017195 = 2132017195;

  public static int resource2132017286 = 2132017286;

  public static int resource2132017340 = 2132017340;

  public static int resource2132017433 = 2132017433;

  public static int resource2132017612 = 2132017612;

  public static int resource2132017701 = 2132017701;

  public static int resource2132017852 = 2132017852;

  public static int resource2132017989 = 2132017989;

  public static int resource2132018158 = 2132018158;

  public static int resource2132018268 = 2132018268;

  public static int resource2132018377 = 2132018377;

  public static int resource2132018570 = 2132018570;

  public static int resource2132018642 = 2132018642;

  public static int resource2132018735 = 2132018735;

  public static int resource2132018849 = 2132018849;

  public static int resource2132017197 = 2132017197;

  public static int resource2132017287 = 2132017287;

  public static int resource2132017341 = 2132017341;

  public static int resource2132017434 = 2132017434;

  public static int resource2132017613 = 2132017613;

  public static int resource2132017702 = 2132017702;

  public static int resource2132017853 = 2132017853;

  public static int resource2132017990 = 2132017990;

  public static int resource2132018164 = 2132018164;

  public static int resource2132018269 = 2132018269;

  public static int resource2132018380 = 2132018380;

  public static int resource2132018573 = 2132018573;

  public static int resource2132018643 = 2132018643;

  public static int resource2132018736 = 2132018736;

  public static int resource2132018850 = 2132018850;

  public static int resource2132017198 = 2132017198;

  public static int resource2132017288 = 2132017288;

  public static int resource2132017342 = 2132017342;

  public static int resource2132017435 = 2132017435;

  public static int resource2132017614 = 2132017614;

  public static int resource2132017703 = 2132017703;

  public static int resource2132017854 = 2132017854;

  public static int resource2132017991 = 2132017991;

  public static int resource2132018165 = 2132018165;

  public static int resource2132018270 = 2132018270;

  public static int resource2132018382 = 2132018382;

  public static int resource2132018574 = 2132018574;

  public static int resource2132018645 = 2132018645;

  public static int resource2132018737 = 2132018737;

  public static int resource2132018851 = 2132018851;

  public static int resource2132017211 = 2132017211;

  public static int resource2132017289 = 2132017289;

  public static int resource2132017343 = 2132017343;

  public static int resource2132017436 = 2132017436;

  public static int resource2132017615 = 2132017615;

  public static int resource2132017704 = 2132017704;

  public static int resource2132017855 = 2132017855;

  public static int resource2132017993 = 2132017993;

  public static int resource2132018166 = 2132018166;

  public static int resource2132018271 = 2132018271;

  public static int resource2132018383 = 2132018383;

  public static int resource2132018575 = 2132018575;

  public static int resource2132018646 = 2132018646;

  public static int resource2132018739 = 2132018739;

  public static int resource2132018852 = 2132018852;

  public static int resource2132017217 = 2132017217;

  public static int resource2132017290 = 2132017290;

  public static int resource2132017349 = 2132017349;

  public static int resource2132017437 = 2132017437;

  public static int resource2132017616 = 2132017616;

  public static int resource2132017705 = 2132017705;

  public static int resource2132017856 = 2132017856;

  public static int resource2132018057 = 2132018057;

  public static int resource2132018167 = 2132018167;

  public static int resource2132018275 = 2132018275;

  public static int resource2132018385 = 2132018385;

  public static int resource2132018581 = 2132018581;

  public static int resource2132018647 = 2132018647;

  public static int resource2132018740 = 2132018740;

  public static int resource2132018854 = 2132018854;

  public static int resource2132017218 = 2132017218;

  public static int resource2132017291 = 2132017291;

  public static int resource2132017350 = 2132017350;

  public static int resource2132017438 = 2132017438;

  public static int resource2132017617 = 2132017617;

  public static int resource2132017706 = 2132017706;

  public static int resource2132017858 = 2132017858;

  public static int resource2132018058 = 2132018058;

  public static int resource2132018168 = 2132018168;

  public static int resource2132018276 = 2132018276;

  public static int resource2132018386 = 2132018386;

  public static int resource2132018582 = 2132018582;

  public static int resource2132018649 = 2132018649;

  public static int resource2132018741 = 2132018741;

  /**
   * 2132018855 is the largest value in the class. The full span is therefore 2132018855 -
   * 2132017181 = 1674. Any offset between two fields fits comfortably in a short or an int, even
   * though the raw values do not fit in a short.
   */
  public static int resource2132018855 = 2132018855;

  public static int resource2132017219 = 2132017219;

  public static int resource2132017292 = 2132017292;

  public static int resource2132017351 = 2132017351;

  public static int resource2132017439 = 2132017439;

  public static int resource2132017619 = 2132017619;

  public static int resource2132017707 = 2132017707;

  public static int resource2132017861 = 2132017861;

  public static int resource2132018063 = 2132018063;

  public static int resource2132018169 = 2132018169;

  public static int resource2132018280 = 2132018280;

  public static int resource2132018387 = 2132018387;

  public static int resource2132018583 = 2132018583;

  public static int resource2132018650 = 2132018650;

  public static int resource2132018742 = 2132018742;

  /**
   * The leading values from here on, 2132017221 and upward, continue to fill the gap between
   * 2132017181 and 2132017237. The first and second halves of the file together cover that lower
   * band only through these leading fields.
   */
  public static int resource2132017221 = 2132017221;

  public static int resource2132017293 = 2132017293;

  public static int resource2132017353 = 2132017353;

  public static int resource2132017440 = 2132017440;

  public static int resource2132017620 = 2132017620;

  public static int resource2132017708 = 2132017708;

  public static int resource2132017862 = 2132017862;

  public static int resource2132018065 = 2132018065;

  public static int resource2132018170 = 2132018170;

  public static int resource2132018281 = 2132018281;

  public static int resource2132018388 = 2132018388;

  public static int resource2132018585 = 2132018585;

  public static int resource2132018651 = 2132018651;

  public static int resource2132018743 = 2132018743;

  public static int resource2132017222 = 2132017222;

  public static int resource2132017294 = 2132017294;

  public static int resource2132017365 = 2132017365;

  public static int resource2132017441 = 2132017441;

  public static int resource2132017622 = 2132017622;

  public static int resource2132017709 = 2132017709;

  public static int resource2132017863 = 2132017863;

  public static int resource2132018071 = 2132018071;

  public static int resource2132018171 = 2132018171;

  public static int resource2132018284 = 2132018284;

  public static int resource2132018392 = 2132018392;

  public static int resource2132018586 = 2132018586;

  public static int resource2132018652 = 2132018652;

  public static int resource2132018747 = 2132018747;

  public static int resource2132017223 = 2132017223;

  public static int resource2132017295 = 2132017295;

  public static int resource2132017369 = 2132017369;

  public static int resource2132017442 = 2132017442;

  public static int resource2132017623 = 2132017623;

  public static int resource2132017710 = 2132017710;

  public static int resource2132017864 = 2132017864;

  public static int resource2132018074 = 2132018074;

  public static int resource2132018173 = 2132018173;

  public static int resource2132018285 = 2132018285;

  public static int resource2132018393 = 2132018393;

  public static int resource2132018587 = 2132018587;

  public static int resource2132018653 = 2132018653;

  public static int resource2132018749 = 2132018749;

  public static int resource2132017224 = 2132017224;

  public static int resource2132017296 = 2132017296;

  public static int resource2132017370 = 2132017370;

  public static int resource2132017443 = 2132017443;

  public static int resource2132017637 = 2132017637;

  public static int resource2132017712 = 2132017712;

  public static int resource2132017867 = 2132017867;

  public static int resource2132018076 = 2132018076;

  public static int resource2132018174 = 2132018174;

  public static int resource2132018286 = 2132018286;

  public static int resource2132018394 = 2132018394;

  public static int resource2132018588 = 2132018588;

  public static int resource2132018654 = 2132018654;

  public static int resource2132018752 = 2132018752;

  /**
   * If a static initializer for a field is ever written to read another field of this class that
   * is declared further down, it sees that field's default 0 rather than its literal. Initializers
   * run in textual order, and a qualified forward reference is allowed by the compiler. Every
   * field today is a plain literal, so order does not matter yet.
   */
  public static int resource2132017225 = 2132017225;

  public static int resource2132017297 = 2132017297;

  public static int resource2132017372 = 2132017372;

  public static int resource2132017444 = 2132017444;

  public static int resource2132017641 = 2132017641;

  public static int resource2132017713 = 2132017713;

  public static int resource2132017868 = 2132017868;

  public static int resource2132018078 = 2132018078;

  public static int resource2132018175 = 2132018175;

  public static int resource2132018289 = 2132018289;

  public static int resource2132018395 = 2132018395;

  public static int resource2132018589 = 2132018589;

  public static int resource2132018659 = 2132018659;

  public static int resource2132018753 = 2132018753;

  public static int resource2132017226 = 2132017226;

  public static int resource2132017298 = 2132017298;

  public static int resource2132017373 = 2132017373;

  public static int resource2132017445 = 2132017445;

  public static int resource2132017646 = 2132017646;

  public static int resource2132017714 = 2132017714;

  public static int resource2132017869 = 2132017869;

  public static int resource2132018080 = 2132018080;

  public static int resource2132018178 = 2132018178;

  public static int resource2132018290 = 2132018290;

  public static int resource2132018396 = 2132018396;

  public static int resource2132018590 = 2132018590;

  public static int resource2132018660 = 2132018660;

  public static int resource2132018754 = 2132018754;

  public static int resource2132017227 = 2132017227;

  public static int resource2132017299 = 2132017299;

  public static int resource2132017374 = 2132017374;

  public static int resource2132017479 = 2132017479;

  public static int resource2132017648 = 2132017648;

  public static int resource2132017715 = 2132017715;

  public static int resource2132017872 = 2132017872;

  public static int resource2132018081 = 2132018081;

  public static int resource2132018179 = 2132018179;

  public static int resource2132018291 = 2132018291;

  public static int resource2132018397 = 2132018397;

  public static int resource2132018591 = 2132018591;

  public static int resource2132018664 = 2132018664;

  public static int resource2132018757 = 2132018757;

  /**
   * Being public, every field can be written from any package. The value a reader sees is whatever
   * the last assignment stored in that class's single static slot, not necessarily the literal on
   * this line. Reasoning that relies on the name matching the value only holds as long as nothing
   * assigns to the field.
   */
  public static int resource2132017228 = 2132017228;

  public static int resource2132017300 = 2132017300;

  public static int resource2132017375 = 2132017375;

  public static int resource2132017481 = 2132017481;

  public static int resource2132017651 = 2132017651;

  public static int resource2132017716 = 2132017716;

  public static int resource2132017873 = 2132017873;

  public static int resource2132018082 = 2132018082;

  public static int resource2132018183 = 2132018183;

  public static int resource2132018292 = 2132018292;

  public static int resource2132018399 = 2132018399;

  public static int resource2132018592 = 2132018592;

  public static int resource2132018665 = 2132018665;

  public static int resource2132018760 = 2132018760;

  /**
   * One copy of these fields exists per class loader that loads the class. Two loaders that each
   * load it hold separate slots. An assignment made through one is then invisible to code bound to
   * the other, while code in a single loader always shares one copy.
   */
  public static int resource2132017229 = 2132017229;

  public static int resource2132017301 = 2132017301;

  public static int resource2132017376 = 2132017376;

  public static int resource2132017482 = 2132017482;

  public static int resource2132017652 = 2132017652;

  public static int resource2132017770 = 2132017770;

  public static int resource2132017874 = 2132017874;

  public static int resource2132018083 = 2132018083;

  public static int resource2132018184 = 2132018184;

  public static int resource2132018294 = 2132018294;

  public static int resource2132018400 = 2132018400;

  public static int resource2132018593 = 2132018593;

  public static int resource2132018666 = 2132018666;

  public static int resource2132018761 = 2132018761;

  public static int resource2132017231 = 2132017231;

  public static int resource2132017302 = 2132017302;

  public static int resource2132017377 = 2132017377;

  public static int resource2132017483 = 2132017483;

  public static int resource2132017657 = 2132017657;

  public static int resource2132017778 = 2132017778;

  public static int resource2132017876 = 2132017876;

  public static int resource2132018087 = 2132018087;

  public static int resource2132018185 = 2132018185;

  public static int resource2132018295 = 2132018295;

  public static int resource2132018403 = 2132018403;

  public static int resource2132018594 = 2132018594;

  public static int resource2132018670 = 2132018670;

  public static int resource2132018766 = 2132018766;

  public static int resource2132017233 = 2132017233;

  public static int resource2132017303 = 2132017303;

  public static int resource2132017380 = 2132017380;

  public static int resource2132017484 = 2132017484;

  public static int resource2132017658 = 2132017658;

  public static int resource2132017780 = 2132017780;

  public static int resource2132017886 = 2132017886;

  public static int resource2132018088 = 2132018088;

  public static int resource2132018188 = 2132018188;

  public static int resource2132018296 = 2132018296;

  public static int resource2132018405 = 2132018405;

  public static int resource2132018595 = 2132018595;

  public static int resource2132018681 = 2132018681;

  public static int resource2132018767 = 2132018767;

  /**
   * Because the fields are public and static with one naming pattern, reflection through
   * getDeclaredFields on this class returns all 739 of them. Field.getInt(null) reads each current
   * value without an instance. The order of that array is not promised by the reflection API, so
   * it should not be taken as declaration order.
   */
  public static int resource2132017234 = 2132017234;

  public static int resource2132017304 = 2132017304;

  public static int resource2132017381 = 2132017381;

  public static int resource2132017485 = 2132017485;

  public static int resource2132017661 = 2132017661;

  public static int resource2132017781 = 2132017781;

  public static int resource2132017892 = 2132017892;

  public static int resource2132018089 = 2132018089;

  public static int resource2132018191 = 2132018191;

  public static int resource2132018297 = 2132018297;

  public static int resource2132018406 = 2132018406;

  public static int resource2132018596 = 2132018596;

  public static int resource2132018682 = 2132018682;

  public static int resource2132018768 = 2132018768;

  public static int resource2132017235 = 2132017235;

  public static int resource2132017305 = 2132017305;

  public static int resource2132017382 = 2132017382;

  public static int resource2132017486 = 2132017486;

  public static int resource2132017662 = 2132017662;

  public static int resource2132017782 = 2132017782;

  public static int resource2132017893 = 2132017893;

  public static int resource2132018090 = 2132018090;

  public static int resource2132018192 = 2132018192;

  public static int resource2132018298 = 2132018298;

  public static int resource2132018408 = 2132018408;

  public static int resource2132018600 = 2132018600;

  public static int resource2132018693 = 2132018693;

  public static int resource2132018769 = 2132018769;

  public static int resource2132017236 = 2132017236;

  public static int resource2132017306 = 2132017306;

  public static int resource2132017383 = 2132017383;

  public static int resource2132017487 = 2132017487;

  public static int resource2132017664 = 2132017664;

  public static int resource2132017785 = 2132017785;

  public static int resource2132017896 = 2132017896;

  public static int resource2132018091 = 2132018091;

  public static int resource2132018194 = 2132018194;

  public static int resource2132018299 = 2132018299;

  public static int resource2132018409 = 2132018409;

  public static int resource2132018601 = 2132018601;

  public static int resource2132018694 = 2132018694;

  /**
   * This is the last field, 2132018770. The class has no static initializer block and no methods,
   * so after initialization each field holds exactly its literal until some code assigns to it.
   */
  public static int resource2132018770 = 2132018770;
}
