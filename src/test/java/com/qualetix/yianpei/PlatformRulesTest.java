/*
 * Drives the course platform fragment through page calls named getPlanDetailList,
 * playSourcesRemote, authSuccess and getScanQRcodeByH5, each given single-quoted JSON. It checks
 * the javascript replies, layout states and face-check times the fragment produces. Each of the
 * first three tests starts with platform(), which signs in a newly registered account and calls
 * PlatformJobsTest.grant. It then takes the first course of the account's lesson list, opens the
 * course detail activity on it and keeps that activity in the shared field. plan and row build the
 * JSON for a study plan and its catalogue entries, and the last test runs the PDF downloader
 * against the test backend instead.
 */
package com.qualetix.yianpei;

import static com.qualetix.yianpei.PlatformJobsTest.answer;
import static com.qualetix.yianpei.PlatformJobsTest.clickRow;
import static com.qualetix.yianpei.PlatformJobsTest.frame;
import static com.qualetix.yianpei.PlatformJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.qualetix.yianpei.activities.PlatformDetailCourseActivity;
import com.qualetix.yianpei.bean.CourseBean;
import com.qualetix.yianpei.bean.CourseDetailBean;
import com.qualetix.yianpei.biz.NewsBiz;
import com.qualetix.yianpei.configs.TApplication;
import com.qualetix.yianpei.fragment.PlatformFragment;
import com.zalnolor.baseproject.util.DownLoadPDFUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules the platform jobs rest on, on the platform's activity form. */
public class PlatformRulesTest extends AccountsTestBase {
    /**
     * Set by platform(); qrMatchMismatchCancel reads the scan intents this activity starts and
     * feeds results back through its shadow.
     */
    PlatformDetailCourseActivity activity;

    PlatformFragment platform() {
        // Signing in must come first, because the lesson list below is requested with the member
        // id of TApplication.userBean.
        signIn(register("110101199001011234"));
        PlatformJobsTest.grant();
        CourseDetailBean course = ((CourseBean) NewsBiz.getMyLessonList("" + TApplication.userBean.getMemberId(),
                null, "20", "1", true).getData()).getCourseDetailBeans().get(0);
        // The course travels in the intent under the bundle_course_detail_bean_key string, and
        // setup() creates, starts and resumes the activity so its platformFragment exists when
        // ready() is called.
        activity = Robolectric.buildActivity(PlatformDetailCourseActivity.class, new Intent(app(), PlatformDetailCourseActivity.class)
                .putExtra(app().getString(R.string.bundle_course_detail_bean_key), course)).setup().get();
        return PlatformJobsTest.ready(activity.platformFragment, "/platform/1/");
    }

    /**
     * flags is spliced in verbatim as JSON members and catalog as the body of catalogList, so
     * plan("'isFinal':'1'", row(4, 0, false)) ends with
     * ,'isFinal':'1','catalogList':[{'id':4,...}]}.
     */
    static String plan(String flags, String catalog) {
        return "{'planName':'p','entName':'','effectDate':'','expireDate':'','publishDate':'','remarks':'','finalPaper':''," + flags
                + ",'catalogList':[" + catalog + "]}";
    }

    /**
     * Only id, type and isfinish vary, and the display name follows the id: row(3, 1, false) is
     * named r3 and has type 1.
     */
    static String row(int id, int type, boolean done) {
        return "{'id':" + id + ",'detailRelId':0,'type':" + type + ",'relatedShowName':'r" + id + "','videoDuration':'60','passState':'0','isfinish':" + done + ",'watchDuration':'0'}";
    }

    @Test
    public void catalogueRowsOpen() {
        PlatformFragment pf = platform();
        ListView rows = pf.studyDetailCatalogueFragment.mPullRefreshListView.getRefreshableView();
        // Two phases: the first holds entries 1 and 2 (types 0 and 2), the second holds entry 3
        // (type 1).
        page(pf, "getPlanDetailList", plan("'isPlanPhase':'1','isFinal':'0','isShowCatalogList':'1','isNetwork':'1'",
                "{'phaseOrder':'1','planPhaseId':'11','planPhaseLabel':'第一章','childs':[" + row(1, 0, true) + "," + row(2, 2, false) + "]},"
                        + "{'phaseOrder':'2','planPhaseId':'12','planPhaseLabel':'第二章','childs':[" + row(3, 1, false) + "]}"));
        // The count is three, not five, because the adapter counts only the entries and not the
        // two phases.
        assertEquals(3, pf.studyDetailCatalogueFragment.studyDetailAdapter.getCount());
        clickRow(rows, 3);
        // Entry 3 is the first entry of the second phase, so the reply carries phaseIndex 2 and
        // rowIndex 0 besides its id, its type as detailType, and its passState.
        assertEquals("javascript:selectOneDetail('{\"id\":3,\"detailRelId\":0,\"detailType\":1,\"passState\":\"0\",\"isPlanPhase\":1,\"phaseIndex\":2,\"rowIndex\":0}')", answer(pf));
        clickRow(rows, 2);
        // Entry 2 has type 2, and the reply expected for it is selectFinalExam with its id as a
        // string rather than selectOneDetail.
        assertEquals("javascript:selectFinalExam('{\"id\":\"2\"}')", answer(pf));
        // This plan has no phases, with isFinal 1 and isNetwork 0; the expected label says the
        // course has no online training.
        page(pf, "getPlanDetailList", plan("'isPlanPhase':'0','isFinal':'1','isShowCatalogList':'1','isNetwork':'0'", row(4, 0, false)));
        assertEquals(1, pf.studyDetailCatalogueFragment.studyDetailAdapter.getCount());
        assertEquals("此课程无网络培训", pf.studyDetailCatalogueFragment.finish_all_plan_txt.getText().toString());
        clickRow(rows, 1);
        // Under this plan even a type 0 entry answers with selectFinalExam, and its id comes out
        // empty.
        assertEquals("javascript:selectFinalExam('{\"id\":\"\"}')", answer(pf));
    }

    @Test
    public void randomCheckSchedule() {
        PlatformFragment pf = platform();
        page(pf, "getPlanDetailList", plan("'isPlanPhase':'0','isFinal':'0','isShowCatalogList':'1','isNetwork':'1'", row(5, 0, false)));
        // With 60 s already watched and check times 0, 30 and 120, the two times below 60 are gone
        // from faceTimes, and after a frame the layout is in state 3.
        page(pf, "playSourcesRemote", "{'completeState':0,'fileUrl':'v.mp4','watchDuration':60,'detailId':'5','detailRelId':'0',"
                + "'randomList':[0,30,120],'isStudyAuth':3,'studyAuthMode':0}");
        assertEquals(Arrays.asList(120), pf.faceTimes);
        frame(1100);
        assertEquals(3, pf.currentLayoutState);
        page(pf, "authSuccess", "");
        // The second video starts 10 s in with times 30 and 120, so no time has passed yet and the
        // layout stays in state 2.
        page(pf, "getPlanDetailList", plan("'isPlanPhase':'0','isFinal':'0','isShowCatalogList':'1','isNetwork':'1'", row(6, 0, false)));
        page(pf, "playSourcesRemote", "{'completeState':0,'fileUrl':'w.mp4','watchDuration':10,'detailId':'6','detailRelId':'0',"
                + "'randomList':[30,120],'isStudyAuth':3,'studyAuthMode':0}");
        frame(1100);
        assertEquals(2, pf.currentLayoutState);
        // Playing at 29, one second short of 30, changes nothing; reaching 30 switches to state 3
        // and takes 30 out of faceTimes, leaving [120].
        pf.playing(29);
        frame(400);
        assertEquals(2, pf.currentLayoutState);
        pf.playing(30);
        frame(400);
        assertEquals(3, pf.currentLayoutState);
        assertEquals(Arrays.asList(120), pf.faceTimes);
    }

    @Test
    public void qrMatchMismatchCancel() {
        PlatformFragment pf = platform();
        // Each case pairs the scanned code (null for a cancelled scan) with the correct value the
        // reply must carry; the page always asks for T7, so T7 gives yes, T8 gives no, and a
        // cancel gives cancel.
        String[][] cases = {{"T7", "yes"}, {"T8", "no"}, {null, "cancel"}};
        for (String[] c : cases) {
            // The scan is requested again each round, so every case has its own scan activity to
            // answer.
            page(pf, "getScanQRcodeByH5", "{'teachingId':'T7'}");
            // Taking the intent removes it from the shadow's queue of started activities, so each
            // round finds the one its own request started.
            Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(scan, c[0] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    c[0] == null ? null : new Intent().putExtra("codedContent", c[0]));
            frame(50);
            assertEquals("javascript:setScanQRcodeByH5('{\"correct\":\"" + c[1] + "\"}')", answer(pf));
        }
    }

    /** The document downloader: a missing file is reported as failed; one downloader then fetches the served document twice. */
    @Test
    public void documentDownloads() throws Exception {
        // A copy-on-write list lets the listener add from another thread while the waiting loop
        // reads the size.
        List<String> told = new CopyOnWriteArrayList<>();
        DownLoadPDFUtil util = new DownLoadPDFUtil(app());
        util.setDownListener(new DownLoadPDFUtil.DownListener() {
            public void progress(int progress, int max) {
            }

            public void downLoadOver() {
                told.add("over");
            }

            public void downLoadFail() {
                told.add("fail");
            }
        });
        String doc = TestBackend.start() + "/upload/rules.pdf";
        for (String url : new String[] {TestBackend.start() + "/upload/none.pdf", doc, doc}) {
            // This is the size before each call; waiting until it grows finishes one download
            // before the next starts, so told follows the order of the URLs.
            int n = told.size();
            util.startDownLoading(url);
            TestBackend.waitFor(() -> told.size() > n);
        }
        assertEquals(Arrays.asList("fail", "over", "over"), told);
        // After two downloads of the same document, the file on disk must be exactly the served
        // Content-Length; had the second download appended to the first, the file would be twice
        // that length.
        assertEquals(new URL(doc).openConnection().getContentLengthLong(), new File(DownLoadPDFUtil.saveFileName).length());
    }
}
