package com.valrorel.mxy.constant

/**
 * Every value follows "mi_<area>_<item>_<kind>", where kind is page, click or view. For example,
 * "mi_my_vip_click" is area "my", item "vip" and kind "click". Each const val is a compile-time
 * constant copied into the code that uses it, so a changed string reaches callers only when they
 * are recompiled. All values here are distinct; keep them so, or one string could no longer be
 * traced back to a single constant.
 */
object BuryingPointName {
    // -----------New user-----------------
    const val MI_NEWUSER_GET_PAGE = "mi_newUser_get_page"
    const val MI_NEWUSER_AGE_PAGE = "mi_newUser_age_page"
    const val MI_NEWUSER_SEX_PAGE = "mi_newUser_sex_page"
    const val MI_NEWUSER_LABEL_PAGE = "mi_newUser_label_page"
    const val MI_NEWUSER_ADVERID_PAGE = "mi_newUser_adverID_page"
    const val MI_NEWUSER_KEYMANDATE_PAGE = "mi_newUser_keyMandate_page"
    const val MI_NEWUSER_KEYMANDATEANDROID_CLICK = "mi_newUser_keyMandateAndroid_click"
    const val MI_NEWUSER_KEYMANDATESUCCESS_PAGE = "mi_newUser_keyMandateSuccess_page"
    const val MI_NEWUSER_KEYSWITCH_PAGE = "mi_newUser_keySwitch_page"
    const val MI_NEWUSER_KEYBOARD_PAGE = "mi_newUser_keyboard_page"
    const val MI_NEWUSER_VIP_PAGE = "mi_newUser_vip_page"
    const val MI_NEWUSER_PROTOCOL_PAGE = "mi_newUser_protocol_page"
    const val MI_NEWUSER_CHATGUIDE_PAGE = "mi_newUser_chatGuide_page"
    const val MI_NEWUSER_GETSAVE_CLICK = "mi_newUser_getSave_click"
    const val MI_NEWUSER_LOAD_CLICK = "mi_newUser_load_click"
    const val MI_NEWUSER_SEX_CLICK = "mi_newUser_sex_click"
    const val MI_NEWUSER_LABEL_CLICK = "mi_newUser_label_click"
    const val MI_NEWUSER_ACCOUNT_CLICK = "mi_newUser_account_click"
    const val MI_NEWUSER_KEYBOARD_CLICK = "mi_newUser_keyboard_click"
    const val MI_NEWUSER_VIPSAVE_CLICK = "mi_newUser_vipSave_click"
    const val MI_NEWUSER_VIPBACK_CLICK = "mi_newUser_vipBack_click"
    const val MI_NEWUSER_CHATGUIDEREPLY_CLICK = "mi_newUser_chatGuideReply_click"
    const val MI_NEWUSER_CHATGUIDECOPY_CLICK = "mi_newUser_chatGuideCopy_click"
    const val MI_NEWUSER_CHATGUIDEWECHAT_CLICK = "mi_newUser_chatGuideWechat_click"
    const val MI_NEWUSER_CHATGUIDEBACK_CLICK = "mi_newUser_chatGuideBack_click"
    // -----------Guidance-----------------
    const val MI_GUIDANCE_1_PAGE = "mi_guidance_1_page"  //press loading page show event
    const val MI_GUIDANCE_2_PAGE = "mi_guidance_2_page"  //active keyboard page show event
    const val MI_GUIDANCE_KEY_SWITCH_PAGE = "mi_guidance_keySwitch_page" // enable keyboard page show event
    /**
     * This is the only guidance value whose kind is "view" rather than page or click.
     */
    const val MI_GUIDANCE_KEY_MANDATE_ANDROID_VIEW = "mi_guidance_keyMandateAndroid_view"  //press go to enable button  event
    const val MI_GUIDANCE_3_PAGE = "mi_guidance_3_page"  //Set default  keyboard page show event
    const val MI_GUIDANCE_4_PAGE = "mi_guidance_4_page"  //Guidance 4 page show event
    const val MI_GUIDANCE_SKIP_CLICK = "mi_guidance_skip_click"  //press skip button event
    const val MI_GUIDANCE_5_PAGE = "mi_guidance_5_page"  //key board main page show event
    /**
     * Both "page" and "click" use the item "5". The last part is all that tells these two values
     * apart.
     */
    const val MI_GUIDANCE_5_CLICK = "mi_guidance_5_click"  //press goto new user guide demonstrate chat event
    // ==========keyboard
    const val MI_KEYBOARD_NINE_GRIDCN_VIEW = "mi_keyboard_nine-gridCN_view"  //Nine-grid Chinese keyboard show event
    /**
     * This value starts with "Nine" while the one above starts with "nine". The two strings differ
     * only in case, so copy each one exactly as written.
     */
    const val MI_KEYBOARD_NINE_GRIDEN_VIEW = "mi_keyboard_Nine-gridEN_view"  //Nine grid English keyboard view event
    const val MI_KEYBOARD_26INPUTCN_VIEW = "mi_keyboard_26inputCN_view"  //26 key Chinese input show event
    const val MI_KEYBOARD_26INPUTEN_VIEW = "mi_keyboard_26inputEN_view"  //26-key English input shows the event
    const val MI_KEYBOARD_NUMBERINPUT_VIEW = "mi_keyboard_numberinput_view"  //Numeric input show event
    /**
     * The value's area is "my" but the item is spelled "keyBoard". The constant name does not show
     * this casing; only the string does.
     */
    const val MI_MY_KEYBOARD_CLICK = "mi_my_keyBoard_click"  //Click Keyboard Skin event in Mine page
    /**
     * From here the keyboard values use "mi_keyBoard_", while the view values above use
     * "mi_keyboard_". A filter on one casing misses the other group.
     */
    const val MI_KEYBOARD_SKINSEND_CLICK = "mi_keyBoard_skinSend_click"  //Click the keyboard skin page to send the event
    const val MI_KEYBOARD_TAGS_CLICK = "mi_keyBoard_tags_click"  //Click a tag event on the keyboard.
    const val MI_KEYBOARD_TAGSICON_CLICK = "mi_keyBoard_tagsIcon_click" // Click the delete button event of a keyboard tag
    const val MI_KEYBOARD_VIP_CLICK = "mi_keyBoard_vip_click"  //Click the VIP skin event in the keyboard.
    const val MI_KEYBOARD_VIP_VIEW = "mi_keyBoard_vip_view"  //VIP skin display event in keyboard
    const val MI_KEYBOARD_SENDPOLISH_CLICK = "mi_keyBoard_sendPolish_click"  //The keyboard clicks on the send polish event
    const val MI_KEYBOARD_SENDREPLY_CLICK = "mi_keyBoard_sendReply_click"  //The keyboard clicks on the send reply event

    // ★★★★★My page
    const val MI_MY_INDEX_PAGE = "mi_my_index_page"  //My page display event
    const val MI_MY_VIP_CLICK = "mi_my_vip_click"  //Click the VIP event in Mine
    const val MI_MY_USERINFO_CLICK = "mi_my_userInfo_click"  ////Click the user information event in Mine
    /**
     * The name and the value both spell "userNmaeSave". The string is kept character for
     * character, because any respelling makes a different event name.
     */
    const val MI_MY_USERNMAESAVE_CLICK = "mi_my_userNmaeSave_click"  /////Click the user name event for saving in Mine
    const val MI_MY_KEYFEEDBACK_CLICK = "mi_my_keyfeedback_click"  /////Click the Feedback event in Mine
    const val MI_MY_KEYBOARDUSESAVE_CLICK = "mi_my_keyBoardUseSave_click"  /////Click the keyboard usage save event in Mine
    const val MI_MY_ABOUT_CLICK = "mi_my_about_click"  /////Click About Us page event in Mine
    const val MI_MY_BTN_CLICK = "mi_my_btn_click"  /////Click the button event in Mine.
    const val MI_MY_LOGOUT_PAGE = "mi_my_logout_page"  /////Go to the logout page event in Mine
    const val MI_MY_LOGOUTSTATUS_PAGE = "mi_my_logoutStatus_page"  /////Show event on the logout status page in Mine
    const val MI_MY_LOGOUTSURE_CLICK = "mi_my_logoutSure_click"  /////Click the confirm logout event in Mine
    const val MI_MY_LOGIN_CLICK = "mi_my_login_click"  /////Click the log-in event in Mine

    // ★★★★★Coupon registration
    const val MI_NEWUSER_FAKE_KEYBOARD_VIEW = "mi_newUser_fake_keyboard_view"  //Coupon registration keyboard display event
    const val MI_NEWUSER_BACK_CLICK = "mi_newUser_back_click"  //Click the close event on the coupon and register the keyboard.
    const val MI_NEWUSER_FAKE_KEYBOARD_CLICK = "mi_newUser_fake_keyboard_click"  //Click the input event on the coupon and register the keyboard.
    const val MI_NEWUSER_FAKE_KEYBOARDSEND_CLICK = "mi_newUser_fake_keyboardSend_click"  //Click the send event on the coupon to register the keyboard.
    const val MI_NEWUSER_FAKE_KEYBOARDOTHER_CLICK = "mi_newUser_fake_keyboardOther_click"  //Click other keys on the coupon registration keyboard
    /**
     * This value uses lowercase "newuser", unlike the "newUser" prefix above. Kotlin string
     * comparison is case-sensitive, so a check with startsWith("mi_newUser_") does not match this
     * value or the next one.
     */
    const val MI_NEWUSER_COUPON_CLICK = "mi_newuser_coupon_click"  //Coupon voucher click event
    const val MI_NEWUSER_COUPONCLOSE_CLICK = "mi_newuser_couponclose_click"  //Coupon voucher closing event

    // ★★★★★Voice keyboard
    const val MI_VOICE_KEYBOARD_CLICK = "mi_voice_keyboard_click"  /////Voice Dialog Scenario - View New Page
    const val MI_VOICE_KEYBOARDHELP_CLICK = "mi_voice_keyboardHelp_click"  /////Voice Dialog Scenario - View Help Button
    /**
     * "wordgemerate" here and "gemeraClose" in the next value are the exact strings. Callers
     * should reference these constants rather than retype the text.
     */
    const val MI_VOICE_KEYBOARD_WORDGEMERATE_CLICK = "mi_voice_keyboard_wordgemerate_click"  /////Voice Dialog Scene - Click on the voice to generate text button
    const val MI_VOICE_KEYBOARD_RECORDSTART_CLICK = "mi_voice_keyboard_recordStart_click"  //Voice Dialog Scenario - Click Start Record
    const val MI_VOICE_KEYBOARD_RECORDEND_CLICK = "mi_voice_keyboard_recordEnd_click"  //Voice Dialog Scenario - Click Finish Record
    const val MI_VOICE_KEYBOARD_GEMERACLOSE_CLICK = "mi_voice_keyboard_gemeraClose_click"  //VOICE GENERATION CLOSURE
    const val MI_VOICE_KEYBOARD_RESULTPREVIEW_CLICK = "mi_voice_keyboard_resultPreview_click"  //Voice Dialog Scenario - Click Preview
    const val MI_VOICE_KEYBOARD_RESULTRECORD_CLICK = "mi_voice_keyboard_resultRecord_click"  //Voice Dialog Scenario - Click Rerecord
    const val MI_VOICE_KEYBOARD_WORDSEND_CLICK = "mi_voice_keyboard_wordSend_click"  //VOICE DIALOGUE SCENARIO - CLICK SEND
    const val MI_VOICE_KEYBOARD_SENDCANCEL_CLICK = "mi_voice_keyboard_sendCancel_click"  //Voice Dialog Scene - Click Cancel Send
    const val MI_VOICE_KEYBOARD_DELAYTIME_CLICK = "mi_voice_keyboard_delayTime_click"  //Voice Dialog Scene - Click the time to send on the page after clicking Send
    const val MI_VOICE_KEYBOARD_PLAY_CLICK = "mi_voice_keyboard_play_click" //Voice Dialog Scene - Click Play Button
    const val MI_VOICE_KEYBOARD_SOUNDPREVIEW_CLICK = "mi_voice_keyboard_soundPreview_click"  //Voice Dialog Scenario - Click Preview on Sending Page
    const val MI_VOICE_KEYBOARD_SOUNDSEND_CLICK = "mi_voice_keyboard_soundSend_click"  //voice Dail Scenario - Click Send Button on sending page

    // ★★★★★Keyboard Dialogue Scenario
    const val MI_KEYBOARD_HI_CLICK = "mi_keyBoard_hi_click"
    const val MI_KEYBOARD_HITYPE_CLICK = "mi_keyBoard_hiType_click"
    const val MI_KEYBOARD_HITYPETEXT_CLICK = "mi_keyBoard_hiTypeText_click"
    const val MI_KEYBOARD_HEAT_CLICK = "mi_keyBoard_heat_click"
    /**
     * The constant name is all capitals, but the value is cased "tagSentrancebtn". Code that
     * matches by string must use the value, not a form built from the name.
     */
    const val MI_KEYBOARD_TAGSENTRANCEBTN_CLICK = "mi_keyBoard_tagSentrancebtn_click"
    const val MI_LABEL_TYPECHECK_CLICK = "mi_label_typeCheck_click"

    // ★★★★★Voice in app
    const val MI_VOICE_APP_ENTER_CLICK = "mi_voice_app_enter_click"  //Voice Dialog Scenario - Click Enter
    const val MI_VOICE_APP_WORDTOVOICE_CLICK = "mi_voice_app_wordTovoice_click"  //Voice Dialog Scenario - Click on Text-to-Audio
    const val MI_VOICE_APP_RECORD_CLICK = "mi_voice_app_record_click"  //Voice Situation Scenario - Click Speak
    const val MI_VOICE_APP_CHANGETIME_CLICK = "mi_voice_app_changeTime_click"  //Voice Conversation - Click set time on keep setup page
    const val MI_VOICE_APP_GENERATECLOSE_CLICK = "mi_voice_app_generateClose_click"  //Voice Dialogue Scenario - Text-to-Audio Process Closure
    const val MI_VOICE_APP_HELP_CLICK = "mi_voice_app_help_click"  //Voice Dialog Scenario - Voice to send help page
    const val MI_VOICE_APP_RERECORD_CLICK = "mi_voice_app_Rerecord_click"  //Voice Conversation Scenario - Click Rerecord
    const val MI_VOICE_APP_RESULTSEND_CLICK = "mi_voice_app_resultSend_click"  //Voice Dialog Scene - Click the Send button on the result page
    const val MI_VOICE_APP_RECORDEND_CLICK = "mi_voice_app_recordEnd_click"  //Voice Talking Scene - Click Finish Record
    /**
     * The value spells "myVoiceDelate". Match this exact string when comparing against it.
     */
    const val MI_VOICE_APP_MYVOICEDELATE_CLICK = "mi_voice_app_myVoiceDelate_click"  //Voice Conversation - Sending a Voice Page-Delete Voice
    const val MI_VOICE_APP_MYVOICESEND_CLICK = "mi_voice_app_myVoiceSend_click"  //Voice Talk Scenario - Click Send Button on Voice Page
    const val MI_VOICE_APP_CHANGESEND_CLICK = "mi_voice_app_changeSend_click"  //Voice Conversation Scenario - Click Send Button on Keep Setup Page
    const val MI_VOICE_APP_MYVOICE_VIEW = "mi_voice_app_myVoice_view"  //Voice Conversation Scenario - Voice Sending Page
    const val MI_VOICE_APP_RESULT_VIEW = "mi_voice_app_result_view"  //The scenario of voice conversation - display the result page.
    // ★★★★★Preserves
    const val MI_PRESERVES_INDEX_PAGE = "mi_preserves_index_page"  //Preserves index page show event
    const val MI_PRESERVES_KEYBOARD_CLICK = "mi_preserves_keyBoard_click"  ////Click on the input event on the simulated keyboard
    const val MI_PRESERVES_HISTORY_CLICK = "mi_preserves_history_click"  ////Click history event
    // ★★★★★Preserves page 1
    const val MI_PRESERVES_PAGE1_PAGE = "mi_preserves_page1_page"  ////Preserves page 1 show event
    const val MI_PRESERVES_PAGE1_CLICK = "mi_preserves_page1_click"  ////Click on the Next Step on preserves page 1
    // ★★★★★Preserves page 2
    const val MI_PRESERVES_PAGE2_PAGE = "mi_preserves_page2_page"  ////Preserves page 2 show event
    const val MI_PRESERVES_PAGE2_CLICK = "mi_preserves_page2_click"  ////Click event on preserves page 2
    // ★★★★★Preserves page 3
    const val MI_PRESERVES_PAGE3_PAGE = "mi_preserves_page3_page"  ////Preserves page 3 show event
    const val MI_PRESERVES_PAGE3_CLICK = "mi_preserves_page3_click"  ////Click event on preserves page 3
    // ★★★★★Preserves generate
    const val MI_PRESERVES_STARTGENERATE_CLICK = "mi_preserves_startGenerate_click"  ////Click start generate event
    // ★★★★★Save Success Page
    const val MI_PRESERVES_SUCCESS_PAGE = "mi_preserves_success_page"  ////Save success page show event
    const val MI_PRESERVES_SUCCESSSAVE_CLICK = "mi_preserves_successSave_click"  ////Save success page click event
    const val MI_PRESERVES_VIPSURE_PAGE = "mi_preserves_vipSure_page"  ////VIP confirm page show event
    const val MI_PRESERVES_VIPSURE_CLICK = "mi_preserves_vipSure_click"  ////VIP confirm click event
    // ★★★★★Label page 1
    const val MI_LABEL_INDEX_PAGE = "mi_label_index_page"  ////Label index page show event
    const val MI_LABEL_LOVEBOOK_CLICK = "mi_label_loveBook_click"  ////Click Follow on label page
    // ★★★★★Label page 2
    const val MI_LABEL_PRESERVES_CLICK = "mi_label_preserves_click"  ////Click the save event on the label page
    const val MI_LABEL_RANKING_PAGE = "mi_label_ranking_page"  ////Label ranking page show event
    const val MI_LABEL_RANKING_CLICK = "mi_label_ranking_click"  ////Label ranking click event
    const val MI_LABEL_SORT_CLICK = "mi_label_sort_click"  ////Label sort click event
    const val MI_LABEL_LOVEARTICLE_CLICK = "mi_label_loveArticle_click"  ////Click on the Favorite event of the label list
    // ★★★★★Label management
    const val MI_LABEL_TAGSDETAIL_CLICK = "mi_label_TagsDetail_click"  ////Click tag detail event in the tag list
    const val MI_LABEL_CATSAVE_CLICK = "mi_label_catSave_click"  ////Click save event on the tag list page
    const val MI_LABEL_COLLECTSAVE_CLICK = "mi_label_collectSave_click"  ////Click collect event on the save page of the tag list
    const val MI_LABEL_ADDTAGS_CLICK = "mi_label_addTags_click"  ////Click the Add Tags event in the tag list
    const val MI_LABEL_CATCLOSE_CLICK = "mi_label_catClose_click"  ////Click the close event of the save page in the tag list
    const val MI_LABEL_CATPRESERVES_CLICK = "mi_label_catPreserves_click"  ////Click the preserve event on the save page of the tag list
    const val MI_LABEL_CATICON_CLICK = "mi_label_catIcon_click"  ////Click on the icon tag event on the save page of the tag list
    const val MI_LABEL_COLLECT_CLICK = "mi_label_collect_click"  ////Click collect event on the label page
    /**
     * From here the prefix is "mi_home_", even though the nearest header above is label
     * management. The area comes from the string, not from the header.
     */
    const val MI_HOME_COLDSTART_PAGE = "mi_home_coldStart_page"  ////Cold start page show event
    const val MI_HOME_COLDSTARTTWICE_PAGE = "mi_home_coldStartTwice_page"  ////The second cold start show event
    const val MI_HOME_COLDSTARTTWICE_CLICK = "mi_home_coldStartTwice_click"  ////The second cold start click event
    const val MI_HOME_COLDSTARTPAY_CLICK = "mi_home_coldStartPay_click"  ////Cold start pay click event
    /**
     * "AttributionError" begins with a capital A inside the value.
     */
    const val MI_HOME_ATTRIBUTIONERROR_VIEW = "mi_home_AttributionError_view"  ////Attribution error show event
    const val MI_HOME_PAYSUCCESS_CLICK = "mi_home_paySuccess_click"  ////Payment success event
    const val MI_HOME_PAYERROR_PAGE = "mi_home_payError_page"  ////Pay failure page show event
    const val MI_HOME_PAYERROR_CLICK = "mi_home_payError_click"  ////Payment failure to press event.
    const val MI_HOME_HEAT_PAGE = "mi_home_heat_page"  ////Home heat page show event
    const val MI_HOME_HEAT_CLICK = "mi_home_heat_click"  ////Home heat click event
    const val MI_HOME_INDEX_PAGE = "mi_home_index_page"  ////Home index page show event
    const val MI_HOME_INDEXVIP_CLICK = "mi_home_indexVip_click"  ////Home index VIP click event
    const val MI_HOME_INDEXGOPAGE_CLICK = "mi_home_indexGopage_click"  ////Home index go to page click event
    /**
     * "Keyboardguidance" here and on the next line begins with a capital K. The values on the
     * lines after it use "keyBoard" instead.
     */
    const val MI_HOME_KEYBOARDGUIDANCE_PAGE = "mi_home_Keyboardguidance_page"
    const val MI_HOME_KEYBOARDGUIDANCE_CLICK = "mi_home_Keyboardguidance_click"
    const val MI_HOME_KEYBOARDNOPAY_PAGE = "mi_home_keyBoardNoPay_page"
    const val MI_HOME_KEYBOARDNOPAY_CLICK = "mi_home_keyBoardNoPay_click"
    const val MI_HOME_KEYBOARDTYPE_CLICK = "mi_home_keyBoardType_click"
    const val MI_HOME_KEYBOARDVIPPAY_CLICK = "mi_home_keyBoardVipPay_click"
    const val MI_HOME_KEYBOARDVIPCLOSE_CLICK = "mi_home_keyBoardVipClose_click"
    /**
     * This value has no item part, only area and kind: "mi_error_page".
     */
    const val MI_ERROR_PAGE = "mi_error_page"  //Error page show event

}
