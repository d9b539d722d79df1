package com.drasalio.android.common;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int cck_borderColor = 2130968951;

    public static int cck_borderWidth = 2130968952;

    public static int cck_centerImageSrc = 2130968953;

    public static int cck_leftBackground = 2130968954;

    public static int cck_leftImageSrc = 2130968955;

    public static int cck_leftText = 2130968956;

    public static int cck_leftTextColor = 2130968957;

    public static int cck_leftTextSize = 2130968958;

    public static int cck_rightBackground = 2130968959;

    public static int cck_rightImageSrc = 2130968960;

    public static int cck_rightText = 2130968961;

    public static int cck_rightTextColor = 2130968962;

    public static int cck_rightTextSize = 2130968963;

    public static int cck_shadowAlpha = 2130968964;

    public static int cck_shadowElevation = 2130968965;

    public static int cck_showBottomLine = 2130968966;

    public static int cck_showLeftImageView = 2130968967;

    public static int cck_showLeftTextView = 2130968968;

    public static int cck_showRightImageView = 2130968969;

    public static int cck_showRightTextView = 2130968970;

    public static int cck_titleTvText = 2130968971;

    public static int cck_titleTvTextColor = 2130968972;

    public static int cck_titleTvTextSize = 2130968973;

    public static int fontWeightValue = 2130969369;

    public static int roundRectBottomLeftRadius = 2130970029;

    public static int roundRectBottomRightRadius = 2130970030;

    public static int roundRectRadius = 2130970031;

    public static int roundRectRadiusMode = 2130970032;

    public static int roundRectTopLeftRadius = 2130970033;

    public static int roundRectTopRightRadius = 2130970034;

    public static int textFontWeight = 2130970673;

    private attr() {
    }
  }

  public static final class color {
    public static int common_base_background_color = 2131099919;

    public static int common_base_button_disable_color = 2131099920;

    public static int common_base_button_pressed_color = 2131099921;

    public static int common_base_cancel_text_color = 2131099922;

    public static int common_base_confirm_text_color = 2131099923;

    public static int common_base_icon_color = 2131099924;

    public static int common_base_line_color = 2131099925;

    public static int common_black = 2131099926;

    public static int common_black10 = 2131099927;

    public static int common_black15 = 2131099928;

    public static int common_black20 = 2131099929;

    public static int common_black25 = 2131099930;

    public static int common_black30 = 2131099931;

    public static int common_black35 = 2131099932;

    public static int common_black40 = 2131099933;

    public static int common_black45 = 2131099934;

    public static int common_black5 = 2131099935;

    public static int common_black50 = 2131099936;

    public static int common_black55 = 2131099937;

    public static int common_black60 = 2131099938;

    public static int common_black65 = 2131099939;

    public static int common_black70 = 2131099940;

    public static int common_black75 = 2131099941;

    public static int common_black80 = 2131099942;

    public static int common_black85 = 2131099943;

    public static int common_black90 = 2131099944;

    public static int common_black95 = 2131099945;

    public static int common_black_color_16 = 2131099946;

    public static int common_black_color_33 = 2131099947;

    public static int common_blue = 2131099948;

    public static int common_color_2B3852 = 2131099949;

    public static int common_color_7383A2 = 2131099950;

    public static int common_color_black = 2131099951;

    public static int common_color_black_16 = 2131099952;

    public static int common_color_black_33 = 2131099953;

    public static int common_color_black_80 = 2131099954;

    public static int common_color_blue = 2131099955;

    public static int common_color_blue_99ceff = 2131099956;

    public static int common_color_edf6ff = 2131099957;

    public static int common_color_f86276 = 2131099958;

    public static int common_color_ffe0e6 = 2131099959;

    public static int common_color_ffe8eb = 2131099960;

    public static int common_color_gray_b0b3bf = 2131099961;

    public static int common_color_gray_e2 = 2131099962;

    public static int common_color_gray_ec = 2131099963;

    public static int common_gold = 2131099964;

    public static int common_gray = 2131099976;

    public static int common_gray_color_92 = 2131099977;

    public static int common_gray_color_b0b3bf = 2131099978;

    public static int common_gray_color_ec = 2131099979;

    public static int common_gray_color_f5 = 2131099980;

    public static int common_green = 2131099981;

    public static int common_green_09cb80 = 2131099982;

    public static int common_orange = 2131099983;

    public static int common_panda = 2131099984;

    public static int common_pink = 2131099985;

    public static int common_purple = 2131099987;

    public static int common_purple_200 = 2131099988;

    public static int common_purple_500 = 2131099989;

    public static int common_purple_700 = 2131099990;

    public static int common_red = 2131099991;

    public static int common_red_ff2b26 = 2131099992;

    public static int common_red_ff5000 = 2131099993;

    public static int common_teal_200 = 2131099994;

    public static int common_teal_700 = 2131099995;

    public static int common_transparent = 2131099996;

    public static int common_white = 2131099997;

    public static int common_white10 = 2131099998;

    public static int common_white15 = 2131099999;

    public static int common_white20 = 2131100000;

    public static int common_white25 = 2131100001;

    public static int common_white30 = 2131100002;

    public static int common_white35 = 2131100003;

    public static int common_white40 = 2131100004;

    public static int common_white45 = 2131100005;

    public static int common_white5 = 2131100006;

    public static int common_white50 = 2131100007;

    public static int common_white55 = 2131100008;

    public static int common_white60 = 2131100009;

    public static int common_white65 = 2131100010;

    public static int common_white70 = 2131100011;

    public static int common_white75 = 2131100012;

    public static int common_white80 = 2131100013;

    public static int common_white85 = 2131100014;

    public static int common_white90 = 2131100015;

    public static int common_white95 = 2131100016;

    public static int common_yellow = 2131100017;

    public static int common_yellow_ffb31a = 2131100018;

    private color() {
    }
  }

  public static final class dimen {
    public static int common_activity_horizontal_margin = 2131165310;

    public static int common_activity_vertical_margin = 2131165311;

    public static int common_dp_0_1 = 2131165312;

    public static int common_dp_0_5 = 2131165313;

    public static int common_dp_1 = 2131165314;

    public static int common_dp_10 = 2131165315;

    public static int common_dp_100 = 2131165316;

    public static int common_dp_101 = 2131165317;

    public static int common_dp_102 = 2131165318;

    public static int common_dp_103 = 2131165319;

    public static int common_dp_104 = 2131165320;

    public static int common_dp_105 = 2131165321;

    public static int common_dp_106 = 2131165322;

    public static int common_dp_107 = 2131165323;

    public static int common_dp_108 = 2131165324;

    public static int common_dp_109 = 2131165325;

    public static int common_dp_11 = 2131165326;

    public static int common_dp_110 = 2131165327;

    public static int common_dp_111 = 2131165328;

    public static int common_dp_112 = 2131165329;

    public static int common_dp_113 = 2131165330;

    public static int common_dp_114 = 2131165331;

    public static int common_dp_115 = 2131165332;

    public static int common_dp_116 = 2131165333;

    public static int common_dp_117 = 2131165334;

    public static int common_dp_118 = 2131165335;

    public static int common_dp_119 = 2131165336;

    public static int common_dp_12 = 2131165337;

    public static int common_dp_120 = 2131165338;

    public static int common_dp_121 = 2131165339;

    public static int common_dp_122 = 2131165340;

    public static int common_dp_123 = 2131165341;

    public static int common_dp_124 = 2131165342;

    public static int common_dp_125 = 2131165343;

    public static int common_dp_126 = 2131165344;

    public static int common_dp_127 = 2131165345;

    public static int common_dp_128 = 2131165346;

    public static int common_dp_129 = 2131165347;

    public static int common_dp_13 = 2131165348;

    public static int common_dp_130 = 2131165349;

    public static int common_dp_131 = 2131165350;

    public static int common_dp_132 = 2131165351;

    public static int common_dp_133 = 2131165352;

    public static int common_dp_134 = 2131165353;

    public static int common_dp_135 = 2131165354;

    public static int common_dp_136 = 2131165355;

    public static int common_dp_137 = 2131165356;

    public static int common_dp_138 = 2131165357;

    public static int common_dp_139 = 2131165358;

    public static int common_dp_14 = 2131165359;

    public static int common_dp_140 = 2131165360;

    public static int common_dp_141 = 2131165361;

    public static int common_dp_142 = 2131165362;

    public static int common_dp_143 = 2131165363;

    public static int common_dp_144 = 2131165364;

    public static int common_dp_145 = 2131165365;

    public static int common_dp_146 = 2131165366;

    public static int common_dp_147 = 2131165367;

    public static int common_dp_148 = 2131165368;

    public static int common_dp_149 = 2131165369;

    public static int common_dp_15 = 2131165370;

    public static int common_dp_150 = 2131165371;

    public static int common_dp_151 = 2131165372;

    public static int common_dp_152 = 2131165373;

    public static int common_dp_153 = 2131165374;

    public static int common_dp_154 = 2131165375;

    public static int common_dp_155 = 2131165376;

    public static int common_dp_156 = 2131165377;

    public static int common_dp_157 = 2131165378;

    public static int common_dp_158 = 2131165379;

    public static int common_dp_159 = 2131165380;

    public static int common_dp_16 = 2131165381;

    public static int common_dp_160 = 2131165382;

    public static int common_dp_161 = 2131165383;

    public static int common_dp_162 = 2131165384;

    public static int common_dp_163 = 2131165385;

    public static int common_dp_164 = 2131165386;

    public static int common_dp_165 = 2131165387;

    public static int common_dp_166 = 2131165388;

    public static int common_dp_167 = 2131165389;

    public static int common_dp_168 = 2131165390;

    public static int common_dp_169 = 2131165391;

    public static int common_dp_17 = 2131165392;

    public static int common_dp_170 = 2131165393;

    public static int common_dp_171 = 2131165394;

    public static int common_dp_172 = 2131165395;

    public static int common_dp_173 = 2131165396;

    public static int common_dp_174 = 2131165397;

    public static int common_dp_175 = 2131165398;

    public static int common_dp_176 = 2131165399;

    public static int common_dp_177 = 2131165400;

    public static int common_dp_178 = 2131165401;

    public static int common_dp_179 = 2131165402;

    public static int common_dp_18 = 2131165403;

    public static int common_dp_180 = 2131165404;

    public static int common_dp_181 = 2131165405;

    public static int common_dp_182 = 2131165406;

    public static int common_dp_183 = 2131165407;

    public static int common_dp_184 = 2131165408;

    public static int common_dp_185 = 2131165409;

    public static int common_dp_186 = 2131165410;

    public static int common_dp_187 = 2131165411;

    public static int common_dp_188 = 2131165412;

    public static int common_dp_189 = 2131165413;

    public static int common_dp_19 = 2131165414;

    public static int common_dp_190 = 2131165415;

    public static int common_dp_191 = 2131165416;

    public static int common_dp_192 = 2131165417;

    public static int common_dp_193 = 2131165418;

    public static int common_dp_194 = 2131165419;

    public static int common_dp_195 = 2131165420;

    public static int common_dp_196 = 2131165421;

    public static int common_dp_197 = 2131165422;

    public static int common_dp_198 = 2131165423;

    public static int common_dp_199 = 2131165424;

    public static int common_dp_1_5 = 2131165425;

    public static int common_dp_2 = 2131165426;

    public static int common_dp_20 = 2131165427;

    public static int common_dp_200 = 2131165428;

    public static int common_dp_201 = 2131165429;

    public static int common_dp_202 = 2131165430;

    public static int common_dp_203 = 2131165431;

    public static int common_dp_204 = 2131165432;

    public static int common_dp_205 = 2131165433;

    public static int common_dp_206 = 2131165434;

    public static int common_dp_207 = 2131165435;

    public static int common_dp_208 = 2131165436;

    public static int common_dp_209 = 2131165437;

    public static int common_dp_21 = 2131165438;

    public static int common_dp_210 = 2131165439;

    public static int common_dp_211 = 2131165440;

    public static int common_dp_212 = 2131165441;

    public static int common_dp_213 = 2131165442;

    public static int common_dp_214 = 2131165443;

    public static int common_dp_215 = 2131165444;

    public static int common_dp_216 = 2131165445;

    public static int common_dp_217 = 2131165446;

    public static int common_dp_218 = 2131165447;

    public static int common_dp_219 = 2131165448;

    public static int common_dp_22 = 2131165449;

    public static int common_dp_220 = 2131165450;

    public static int common_dp_221 = 2131165451;

    public static int common_dp_222 = 2131165452;

    public static int common_dp_223 = 2131165453;

    public static int common_dp_224 = 2131165454;

    public static int common_dp_225 = 2131165455;

    public static int common_dp_226 = 2131165456;

    public static int common_dp_227 = 2131165457;

    public static int common_dp_228 = 2131165458;

    public static int common_dp_229 = 2131165459;

    public static int common_dp_23 = 2131165460;

    public static int common_dp_230 = 2131165461;

    public static int common_dp_231 = 2131165462;

    public static int common_dp_232 = 2131165463;

    public static int common_dp_233 = 2131165464;

    public static int common_dp_234 = 2131165465;

    public static int common_dp_235 = 2131165466;

    public static int common_dp_236 = 2131165467;

    public static int common_dp_237 = 2131165468;

    public static int common_dp_238 = 2131165469;

    public static int common_dp_239 = 2131165470;

    public static int common_dp_24 = 2131165471;

    public static int common_dp_240 = 2131165472;

    public static int common_dp_241 = 2131165473;

    public static int common_dp_242 = 2131165474;

    public static int common_dp_243 = 2131165475;

    public static int common_dp_244 = 2131165476;

    public static int common_dp_245 = 2131165477;

    public static int common_dp_246 = 2131165478;

    public static int common_dp_247 = 2131165479;

    public static int common_dp_248 = 2131165480;

    public static int common_dp_249 = 2131165481;

    public static int common_dp_25 = 2131165482;

    public static int common_dp_250 = 2131165483;

    public static int common_dp_251 = 2131165484;

    public static int common_dp_252 = 2131165485;

    public static int common_dp_253 = 2131165486;

    public static int common_dp_254 = 2131165487;

    public static int common_dp_255 = 2131165488;

    public static int common_dp_256 = 2131165489;

    public static int common_dp_257 = 2131165490;

    public static int common_dp_258 = 2131165491;

    public static int common_dp_259 = 2131165492;

    public static int common_dp_26 = 2131165493;

    public static int common_dp_260 = 2131165494;

    public static int common_dp_261 = 2131165495;

    public static int common_dp_262 = 2131165496;

    public static int common_dp_263 = 2131165497;

    public static int common_dp_264 = 2131165498;

    public static int common_dp_265 = 2131165499;

    public static int common_dp_266 = 2131165500;

    public static int common_dp_267 = 2131165501;

    public static int common_dp_268 = 2131165502;

    public static int common_dp_269 = 2131165503;

    public static int common_dp_27 = 2131165504;

    public static int common_dp_270 = 2131165505;

    public static int common_dp_271 = 2131165506;

    public static int common_dp_272 = 2131165507;

    public static int common_dp_273 = 2131165508;

    public static int common_dp_274 = 2131165509;

    public static int common_dp_275 = 2131165510;

    public static int common_dp_276 = 2131165511;

    public static int common_dp_277 = 2131165512;

    public static int common_dp_278 = 2131165513;

    public static int common_dp_279 = 2131165514;

    public static int common_dp_28 = 2131165515;

    public static int common_dp_280 = 2131165516;

    public static int common_dp_281 = 2131165517;

    public static int common_dp_282 = 2131165518;

    public static int common_dp_283 = 2131165519;

    public static int common_dp_284 = 2131165520;

    public static int common_dp_285 = 2131165521;

    public static int common_dp_286 = 2131165522;

    public static int common_dp_287 = 2131165523;

    public static int common_dp_288 = 2131165524;

    public static int common_dp_289 = 2131165525;

    public static int common_dp_29 = 2131165526;

    public static int common_dp_290 = 2131165527;

    public static int common_dp_291 = 2131165528;

    public static int common_dp_292 = 2131165529;

    public static int common_dp_293 = 2131165530;

    public static int common_dp_294 = 2131165531;

    public static int common_dp_295 = 2131165532;

    public static int common_dp_296 = 2131165533;

    public static int common_dp_297 = 2131165534;

    public static int common_dp_298 = 2131165535;

    public static int common_dp_299 = 2131165536;

    public static int common_dp_2_5 = 2131165537;

    public static int common_dp_3 = 2131165538;

    public static int common_dp_30 = 2131165539;

    public static int common_dp_300 = 2131165540;

    public static int common_dp_301 = 2131165541;

    public static int common_dp_302 = 2131165542;

    public static int common_dp_303 = 2131165543;

    public static int common_dp_304 = 2131165544;

    public static int common_dp_305 = 2131165545;

    public static int common_dp_306 = 2131165546;

    public static int common_dp_307 = 2131165547;

    public static int common_dp_308 = 2131165548;

    public static int common_dp_309 = 2131165549;

    public static int common_dp_31 = 2131165550;

    public static int common_dp_310 = 2131165551;

    public static int common_dp_311 = 2131165552;

    public static int common_dp_312 = 2131165553;

    public static int common_dp_313 = 2131165554;

    public static int common_dp_314 = 2131165555;

    public static int common_dp_315 = 2131165556;

    public static int common_dp_316 = 2131165557;

    public static int common_dp_317 = 2131165558;

    public static int common_dp_318 = 2131165559;

    public static int common_dp_319 = 2131165560;

    public static int common_dp_32 = 2131165561;

    public static int common_dp_320 = 2131165562;

    public static int common_dp_321 = 2131165563;

    public static int common_dp_322 = 2131165564;

    public static int common_dp_323 = 2131165565;

    public static int common_dp_324 = 2131165566;

    public static int common_dp_325 = 2131165567;

    public static int common_dp_326 = 2131165568;

    public static int common_dp_327 = 2131165569;

    public static int common_dp_328 = 2131165570;

    public static int common_dp_329 = 2131165571;

    public static int common_dp_33 = 2131165572;

    public static int common_dp_330 = 2131165573;

    public static int common_dp_331 = 2131165574;

    public static int common_dp_332 = 2131165575;

    public static int common_dp_333 = 2131165576;

    public static int common_dp_334 = 2131165577;

    public static int common_dp_335 = 2131165578;

    public static int common_dp_336 = 2131165579;

    public static int common_dp_337 = 2131165580;

    public static int common_dp_338 = 2131165581;

    public static int common_dp_339 = 2131165582;

    public static int common_dp_34 = 2131165583;

    public static int common_dp_340 = 2131165584;

    public static int common_dp_341 = 2131165585;

    public static int common_dp_342 = 2131165586;

    public static int common_dp_343 = 2131165587;

    public static int common_dp_344 = 2131165588;

    public static int common_dp_345 = 2131165589;

    public static int common_dp_346 = 2131165590;

    public static int common_dp_347 = 2131165591;

    public static int common_dp_348 = 2131165592;

    public static int common_dp_349 = 2131165593;

    public static int common_dp_35 = 2131165594;

    public static int common_dp_350 = 2131165595;

    public static int common_dp_351 = 2131165596;

    public static int common_dp_352 = 2131165597;

    public static int common_dp_353 = 2131165598;

    public static int common_dp_354 = 2131165599;

    public static int common_dp_355 = 2131165600;

    public static int common_dp_356 = 2131165601;

    public static int common_dp_357 = 2131165602;

    public static int common_dp_358 = 2131165603;

    public static int common_dp_359 = 2131165604;

    public static int common_dp_36 = 2131165605;

    public static int common_dp_360 = 2131165606;

    public static int common_dp_365 = 2131165607;

    public static int common_dp_37 = 2131165608;

    public static int common_dp_370 = 2131165609;

    public static int common_dp_38 = 2131165610;

    public static int common_dp_39 = 2131165611;

    public static int common_dp_3_5 = 2131165612;

    public static int common_dp_4 = 2131165613;

    public static int common_dp_40 = 2131165614;

    public static int common_dp_400 = 2131165615;

    public static int common_dp_41 = 2131165616;

    public static int common_dp_410 = 2131165617;

    public static int common_dp_42 = 2131165618;

    public static int common_dp_422 = 2131165619;

    public static int common_dp_43 = 2131165620;

    public static int common_dp_44 = 2131165621;

    public static int common_dp_45 = 2131165622;

    public static int common_dp_46 = 2131165623;

    public static int common_dp_47 = 2131165624;

    public static int common_dp_472 = 2131165625;

    public static int common_dp_48 = 2131165626;

    public static int common_dp_49 = 2131165627;

    public static int common_dp_4_5 = 2131165628;

    public static int common_dp_5 = 2131165629;

    public static int common_dp_50 = 2131165630;

    public static int common_dp_500 = 2131165631;

    public static int common_dp_51 = 2131165632;

    public static int common_dp_52 = 2131165633;

    public static int common_dp_53 = 2131165634;

    public static int common_dp_54 = 2131165635;

    public static int common_dp_55 = 2131165636;

    public static int common_dp_56 = 2131165637;

    public static int common_dp_57 = 2131165638;

    public static int common_dp_58 = 2131165639;

    public static int common_dp_59 = 2131165640;

    public static int common_dp_6 = 2131165641;

    public static int common_dp_60 = 2131165642;

    public static int common_dp_600 = 2131165643;

    public static int common_dp_61 = 2131165644;

    public static int common_dp_62 = 2131165645;

    public static int common_dp_63 = 2131165646;

    public static int common_dp_64 = 2131165647;

    public static int common_dp_640 = 2131165648;

    public static int common_dp_65 = 2131165649;

    public static int common_dp_66 = 2131165650;

    public static int common_dp_67 = 2131165651;

    public static int common_dp_68 = 2131165652;

    public static int common_dp_69 = 2131165653;

    public static int common_dp_7 = 2131165654;

    public static int common_dp_70 = 2131165655;

    public static int common_dp_71 = 2131165656;

    public static int common_dp_72 = 2131165657;

    public static int common_dp_720 = 2131165658;

    public static int common_dp_73 = 2131165659;

    public static int common_dp_74 = 2131165660;

    public static int common_dp_75 = 2131165661;

    public static int common_dp_76 = 2131165662;

    public static int common_dp_77 = 2131165663;

    public static int common_dp_78 = 2131165664;

    public static int common_dp_79 = 2131165665;

    public static int common_dp_8 = 2131165666;

    public static int common_dp_80 = 2131165667;

    public static int common_dp_81 = 2131165668;

    public static int common_dp_82 = 2131165669;

    public static int common_dp_83 = 2131165670;

    public static int common_dp_84 = 2131165671;

    public static int common_dp_85 = 2131165672;

    public static int common_dp_86 = 2131165673;

    public static int common_dp_87 = 2131165674;

    public static int common_dp_88 = 2131165675;

    public static int common_dp_89 = 2131165676;

    public static int common_dp_9 = 2131165677;

    public static int common_dp_90 = 2131165678;

    public static int common_dp_91 = 2131165679;

    public static int common_dp_92 = 2131165680;

    public static int common_dp_93 = 2131165681;

    public static int common_dp_94 = 2131165682;

    public static int common_dp_95 = 2131165683;

    public static int common_dp_96 = 2131165684;

    public static int common_dp_97 = 2131165685;

    public static int common_dp_98 = 2131165686;

    public static int common_dp_99 = 2131165687;

    public static int common_dp_m_1 = 2131165688;

    public static int common_dp_m_10 = 2131165689;

    public static int common_dp_m_12 = 2131165690;

    public static int common_dp_m_2 = 2131165691;

    public static int common_dp_m_20 = 2131165692;

    public static int common_dp_m_30 = 2131165693;

    public static int common_dp_m_5 = 2131165694;

    public static int common_dp_m_60 = 2131165695;

    public static int common_dp_m_8 = 2131165696;

    public static int common_sp_10 = 2131165697;

    public static int common_sp_11 = 2131165698;

    public static int common_sp_12 = 2131165699;

    public static int common_sp_13 = 2131165700;

    public static int common_sp_14 = 2131165701;

    public static int common_sp_15 = 2131165702;

    public static int common_sp_16 = 2131165703;

    public static int common_sp_17 = 2131165704;

    public static int common_sp_18 = 2131165705;

    public static int common_sp_19 = 2131165706;

    public static int common_sp_20 = 2131165707;

    public static int common_sp_21 = 2131165708;

    public static int common_sp_22 = 2131165709;

    public static int common_sp_23 = 2131165710;

    public static int common_sp_24 = 2131165711;

    public static int common_sp_25 = 2131165712;

    public static int common_sp_28 = 2131165713;

    public static int common_sp_30 = 2131165714;

    public static int common_sp_32 = 2131165715;

    public static int common_sp_34 = 2131165716;

    public static int common_sp_36 = 2131165717;

    public static int common_sp_38 = 2131165718;

    public static int common_sp_40 = 2131165719;

    public static int common_sp_42 = 2131165720;

    public static int common_sp_48 = 2131165721;

    public static int common_sp_6 = 2131165722;

    public static int common_sp_7 = 2131165723;

    public static int common_sp_8 = 2131165724;

    public static int common_sp_9 = 2131165725;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int common_bg_r12_solid_black25 = 2131231014;

    public static int common_bg_r18_solid_fdf2fb = 2131231015;

    public static int common_bg_r8_solid_black40 = 2131231016;

    public static int common_ic_back_black = 2131231036;

    public static int common_ic_back_white = 2131231037;

    public static int common_ic_network_warn_white = 2131231038;

    private drawable() {
    }
  }

  public static final class id {
    public static int ALL = 2131361792;

    public static int BOTTOM = 2131361797;

    public static int LEFT = 2131361816;

    public static int NONE = 2131361823;

    public static int RIGHT = 2131361829;

    public static int TOP = 2131361848;

    public static int black = 2131362007;

    public static int bold = 2131362010;

    public static int common_loading = 2131362191;

    public static int extraBold = 2131362369;

    public static int extraLight = 2131362370;

    public static int iv_titleBar_left_img = 2131362709;

    public static int iv_titleBar_right_img = 2131362710;

    public static int light = 2131362742;

    public static int medium = 2131362956;

    public static int normal = 2131363093;

    public static int rl_titleBar_container = 2131363246;

    public static int semiBold = 2131363320;

    public static int thin = 2131363457;

    public static int tv_titleBar_center_img = 2131363737;

    public static int tv_titleBar_left_text = 2131363738;

    public static int tv_titleBar_right_text = 2131363739;

    public static int tv_titleBar_title = 2131363740;

    public static int view_titleBar_line = 2131363869;

    private id() {
    }
  }

  public static final class layout {
    public static int common_layout_title_bar = 2131558526;

    public static int common_loading_dialog = 2131558527;

    private layout() {
    }
  }

  public static final class raw {
    public static int common_mxy_loading = 2131886081;

    private raw() {
    }
  }

  public static final class string {
    public static int common_network_connect_error = 2131951889;

    public static int common_network_connect_timeout_error_please_try_again_later = 2131951890;

    public static int common_network_host_error = 2131951891;

    public static int common_network_networking_error = 2131951892;

    public static int common_network_no_error_message = 2131951893;

    public static int common_network_parse_error = 2131951894;

    public static int common_network_request_failure = 2131951895;

    public static int common_network_server_error = 2131951896;

    public static int common_network_unknown_code = 2131951897;

    public static int common_network_unknown_other_error = 2131951898;

    public static int common_network_url_error = 2131951899;

    private string() {
    }
  }

  public static final class style {
    public static int CommonBase_Theme_CkkAppTheme = 2132017455;

    public static int CommonBase_Theme_CkkAppTheme_DayNight = 2132017456;

    public static int CommonBase_Theme_CkkAppTheme_Light = 2132017457;

    public static int CommonBase_v21_Theme_CkkAppTheme = 2132017458;

    public static int CommonBase_v21_Theme_CkkAppTheme_Light = 2132017459;

    public static int CommonBase_v27_Theme_CkkAppTheme = 2132017460;

    public static int CommonBase_v27_Theme_CkkAppTheme_Light = 2132017461;

    public static int CommonTheme_CckAppTheme = 2132017462;

    public static int CommonTheme_CckAppTheme_Common = 2132017463;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] CckREditText = new int[] { 16844165, 2130969369, 2130970673 };

    public static int CckREditText_android_textFontWeight = 0;

    public static int CckREditText_fontWeightValue = 1;

    public static int CckREditText_textFontWeight = 2;

    public static int[] CckRTextView = new int[] { 16844165, 2130969369, 2130970673 };

    public static int CckRTextView_android_textFontWeight = 0;

    public static int CckRTextView_fontWeightValue = 1;

    public static int CckRTextView_textFontWeight = 2;

    public static int[] CommonTitleBar = new int[] { 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973 };

    public static int CommonTitleBar_cck_centerImageSrc = 0;

    public static int CommonTitleBar_cck_leftBackground = 1;

    public static int CommonTitleBar_cck_leftImageSrc = 2;

    public static int CommonTitleBar_cck_leftText = 3;

    public static int CommonTitleBar_cck_leftTextColor = 4;

    public static int CommonTitleBar_cck_leftTextSize = 5;

    public static int CommonTitleBar_cck_rightBackground = 6;

    public static int CommonTitleBar_cck_rightImageSrc = 7;

    public static int CommonTitleBar_cck_rightText = 8;

    public static int CommonTitleBar_cck_rightTextColor = 9;

    public static int CommonTitleBar_cck_rightTextSize = 10;

    public static int CommonTitleBar_cck_showBottomLine = 11;

    public static int CommonTitleBar_cck_showLeftImageView = 12;

    public static int CommonTitleBar_cck_showLeftTextView = 13;

    public static int CommonTitleBar_cck_showRightImageView = 14;

    public static int CommonTitleBar_cck_showRightTextView = 15;

    public static int CommonTitleBar_cck_titleTvText = 16;

    public static int CommonTitleBar_cck_titleTvTextColor = 17;

    public static int CommonTitleBar_cck_titleTvTextSize = 18;

    public static int[] FontWeightTextView = new int[] { 16844165, 2130970673 };

    public static int FontWeightTextView_android_textFontWeight = 0;

    public static int FontWeightTextView_textFontWeight = 1;

    public static int[] FontWeightValueTextView = new int[] { 2130969369 };

    public static int FontWeightValueTextView_fontWeightValue = 0;

    public static int[] RadiusLayout = new int[] { 2130968951, 2130968952, 2130968964, 2130968965, 2130970031 };

    public static int RadiusLayout_cck_borderColor = 0;

    public static int RadiusLayout_cck_borderWidth = 1;

    public static int RadiusLayout_cck_shadowAlpha = 2;

    public static int RadiusLayout_cck_shadowElevation = 3;

    public static int RadiusLayout_roundRectRadius = 4;

    public static int[] RoundRectFrameLayout = new int[] { 2130970029, 2130970030, 2130970031, 2130970033, 2130970034 };

    public static int RoundRectFrameLayout_roundRectBottomLeftRadius = 0;

    public static int RoundRectFrameLayout_roundRectBottomRightRadius = 1;

    public static int RoundRectFrameLayout_roundRectRadius = 2;

    public static int RoundRectFrameLayout_roundRectTopLeftRadius = 3;

    public static int RoundRectFrameLayout_roundRectTopRightRadius = 4;

    public static int[] RoundRectRelativeLayout = new int[] { 2130970031, 2130970032 };

    public static int RoundRectRelativeLayout_roundRectRadius = 0;

    public static int RoundRectRelativeLayout_roundRectRadiusMode = 1;

    private styleable() {
    }
  }

  public static final class xml {
    public static int common_network_security_config = 2132148225;

    private xml() {
    }
  }
}
