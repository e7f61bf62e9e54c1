package com.qualetix.yianpei.fragment.course;

import androidx.fragment.app.Fragment;

/**
 * 课程详情的简介页（课程详情页只声明了此类型的字段）
 */
public class IntroduceFragment extends Fragment {
}
