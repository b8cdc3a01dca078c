package com.ixlera.apps.UI.Main.Member;

/**
 * The user agreement: PrivacyActivity started without the index "1".
 */
public class UserAgreementActivity extends PrivacyActivity {
}
