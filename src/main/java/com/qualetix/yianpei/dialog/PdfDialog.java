/*
 * Full-screen dialog that shows itself on construction and downloads a PDF through
 * DownLoadPDFUtil. It then renders each page with PdfRenderer into a bitmap and stacks the bitmaps
 * in a vertical layout. The download callbacks post to txt_progress, so the UI work runs on the
 * main thread. txt_progress shows a percentage, then either a failure text or nothing once the
 * pages are in. Every way of dismissing the dialog, including the close button, ends in the
 * subclass's closePdf.
 */
package com.qualetix.yianpei.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.baseproject.util.DownLoadPDFUtil;
import com.qualetix.yianpei.R;

import java.io.File;

/**
 * 文档：用DownLoadPDFUtil下载后逐页显示；关闭时回调closePdf
 */
public abstract class PdfDialog extends BaseDialog {
    public LinearLayout llayout_pages;
    public TextView txt_progress;

    public PdfDialog(Context context, String pdfUrl) {
        super(context);
        setContentView(R.layout.dialog_pdf);
        // Set after setContentView so the window fills the screen instead of keeping the default
        // dialog width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llayout_pages = findViewById(R.id.dialog_pdf_llayout_pages);
        txt_progress = findViewById(R.id.dialog_pdf_txt_progress);
        findViewById(R.id.dialog_pdf_txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismissing through the close button, the back key or a direct call all reach closePdf
        // through this listener.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closePdf();
            }
        });
        DownLoadPDFUtil downLoadPDFUtil = new DownLoadPDFUtil(context);
        downLoadPDFUtil.setDownListener(new DownLoadPDFUtil.DownListener() {
            @Override
            public void progress(final int progress, final int max) {
                // The callbacks may arrive off the main thread, so each one posts its UI work to a
                // view.
                txt_progress.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses integer math: progress 512 of max 2048 gives 512*100/2048 = 25,
                        // shown as 加载中...25%. When max is 0 or less, only the plain loading text
                        // is shown, so there is no division by zero.
                        txt_progress.setText(max > 0 ? "加载中..." + progress * 100 / max + "%" : "加载中...");
                    }
                });
            }

            @Override
            public void downLoadOver() {
                txt_progress.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the view, so the rendering runs on the main thread.
                        showPages();
                    }
                });
            }

            @Override
            public void downLoadFail() {
                txt_progress.post(new Runnable() {
                    @Override
                    public void run() {
                        txt_progress.setText("文件下载失败");
                    }
                });
            }
        });
        // The dialog is shown before the download starts, so the progress text is visible from the
        // first callback.
        show();
        // The download writes to the static path DownLoadPDFUtil.saveFileName, and showPages reads
        // from that same path.
        downLoadPDFUtil.startDownLoading(pdfUrl);
    }

    private void showPages() {
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(DownLoadPDFUtil.saveFileName), ParcelFileDescriptor.MODE_READ_ONLY));
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio at screen width. For a 600x800 page on
                // a 1080 px screen, the bitmap is 1080 by 1080*800/600 = 1440. Both Math.max calls
                // keep the divisor and the height at least 1, which avoids division by zero and a
                // zero-height bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                // Filled with white first, because render draws only the page content onto the
                // bitmap.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                llayout_pages.addView(imageView);
            }
            renderer.close();
            txt_progress.setVisibility(View.GONE);
        } catch (Exception e) {
            txt_progress.setText("文件打开失败");
        }
    }

    /**
     * Called from the dismiss listener each time the dialog closes.
     */
    public abstract void closePdf();
}
