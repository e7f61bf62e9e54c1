// A small stand-in for the orcameralib ID-card camera screen, written from its callers (a camera
// device is not rebuilt): one button that writes a picture drawn in code as a JPEG to the extra
// "outputFilePath" and returns RESULT_OK.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button take = new Button(this);
        take.setId(android.R.id.button1);
        take.setText("拍照");
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        setContentView(take);
    }

    private void takePicture() {
        String contentType = getIntent().getStringExtra("contentType");
        // The saved JPEG is a drawn 856×540 card, not a camera photo. It shows the content type
        // (or "IDCard") and the current time in milliseconds as text, so each capture differs.
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 240, 250));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(48);
        canvas.drawText(contentType == null ? "IDCard" : contentType, 60, 120, paint);
        canvas.drawText(String.valueOf(System.currentTimeMillis()), 60, 200, paint);
        File file = new File(getIntent().getStringExtra("outputFilePath"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("contentType", contentType));
        finish();
    }
}
