package dhm.com.source.activity;

import dhm.com.source.web.NewWebActivity;

/**
 * The web page of the "url" extra (the questionnaire IndustryActivity opens); all of it is
 * NewWebActivity's.
 */
public class FollowActivity extends NewWebActivity {
}
