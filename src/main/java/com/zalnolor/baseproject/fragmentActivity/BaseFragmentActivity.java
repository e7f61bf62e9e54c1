package com.zalnolor.baseproject.fragmentActivity;

import com.zalnolor.baseproject.activity.BaseActivity;

/**
 * FragmentActivity基类：BaseActivity的AppCompatActivity即androidx的FragmentActivity，钩子与广播相同
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
