/*
 * Reshapes the catalog list of a StudyDetailBean in place. changeChapter parses the chapter JSON
 * stored in the bean and flattens it into one row per child, copying each chapter's order, id and
 * label onto its rows and flagging exam rows. normalPlanAddChapterExam appends one extra exam row.
 * noMaterialStateOnlyFinalExam cuts the list down to flagged exam rows. The last two act on
 * whatever list the bean holds at the time they are called, so calling them after changeChapter
 * works on its output.
 */
package com.qualetix.yianpei.precenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualetix.yianpei.bean.CatalogListBean;
import com.qualetix.yianpei.bean.ChapterCourseBean;
import com.qualetix.yianpei.bean.StudyDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习目录整理：阶段计划的catalogList是章节列表[{phaseOrder, planPhaseId, planPhaseLabel, childs:[目录条目]}]，
 * type为2的条目是章节考试；普通计划可终考时在末尾加结业考试。都直接改写bean的目录列表。
 */
public class ChangeChapterCoursePrecenter {
    /**
     * Type value for an exam row. changeChapter compares each parsed child type against it, and
     * normalPlanAddChapterExam assigns it.
     */
    public static final int TYPE_EXAM = 2;

    /**
     * 章节展开为目录行：每章第一行isChapter为true，chapterRowIndex为章内序号
     */
    public static void changeChapter(StudyDetailBean bean) {
        ArrayList<CatalogListBean> rows = new ArrayList<>();
        // If Gson yields null, for example for null JSON text, the loop is skipped and the bean
        // ends up with an empty list.
        List<ChapterCourseBean> chapters = new Gson().fromJson(bean.getChapterListData(), new TypeToken<List<ChapterCourseBean>>() {
        }.getType());
        if (chapters != null) {
            for (ChapterCourseBean chapter : chapters) {
                // Index i restarts at 0 for each chapter. For a chapter with three children, the
                // rows get chapterRowIndex "0", "1" and "2", and only the first row has isChapter
                // set to true.
                for (int i = 0; i < chapter.getChilds().size(); i++) {
                    ChapterCourseBean.Childs child = chapter.getChilds().get(i);
                    CatalogListBean row = new CatalogListBean();
                    // Id, relation id and type arrive as strings; toInt maps text it cannot parse,
                    // such as "" or "abc", to 0.
                    row.setId(toInt(child.getId()));
                    row.setDetailRelId(toInt(child.getDetailRelId()));
                    row.setType(toInt(child.getType()));
                    row.setRelatedShowName(child.getRelatedShowName());
                    row.setPassState(child.getPassState());
                    row.setVideoDuration(child.getVideoDuration());
                    row.setIsfinish(child.isIsfinish());
                    row.setWatchDuration(child.getWatchDuration());
                    row.setPhaseOrder(chapter.getPhaseOrder());
                    row.setPlanPhaseId(chapter.getPlanPhaseId());
                    row.setPlanPhaseLabel(chapter.getPlanPhaseLabel());
                    row.setChapterRowIndex(String.valueOf(i));
                    row.setChapter(i == 0);
                    // Exam rows also carry a small JSON object built from the child's raw id
                    // string; for example, id "15" gives {"id":"15"}.
                    if (row.getType() == TYPE_EXAM) {
                        row.setChapterExam(true);
                        row.setChapterExamData("{\"id\":\"" + child.getId() + "\"}");
                    }
                    rows.add(row);
                }
            }
        }
        // Replaces the bean's catalog list with the new list rather than appending to the old one.
        bean.setCatalogListBeanBeans(rows);
    }

    /**
     * 普通计划末尾加结业考试
     */
    public static void normalPlanAddChapterExam(StudyDetailBean bean) {
        // Adds to the bean's current list, so that list must be non-null and modifiable. The new
        // row's id stays at its default and its exam data holds an empty id. Calling the method
        // twice adds two rows.
        CatalogListBean exam = new CatalogListBean();
        exam.setType(TYPE_EXAM);
        exam.setRelatedShowName("结业考试");
        exam.setChapterExam(true);
        exam.setChapterExamData("{\"id\":\"\"}");
        bean.getCatalogListBeanBeans().add(exam);
    }

    /**
     * 无学习材料时只留下考试
     */
    public static void noMaterialStateOnlyFinalExam(StudyDetailBean bean) {
        ArrayList<CatalogListBean> exams = new ArrayList<>();
        // Selection uses the isChapterExam flag, not the type field, and keeps the rows in their
        // original order; an empty input gives an empty list.
        for (CatalogListBean row : bean.getCatalogListBeanBeans()) {
            if (row.isChapterExam()) {
                exams.add(row);
            }
        }
        bean.setCatalogListBeanBeans(exams);
    }

    /**
     * Integer.parseInt also throws NumberFormatException on null, so null ids become 0 as well.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
