package com.lorvotor.samplesbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, as the README says: the host's part only. It opens the sample
 * named by -Dsample, or each sample in turn, by picking it in the drawer list as a tap would, and
 * draws each screen into target/screens/NAME.png. Not a test: the test run's includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launch {

	@Test
	public void start() throws IOException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		String wanted = System.getProperty("sample", "");
		System.out.println("Samples in the drawer (" + MainActivity.SAMPLES.length + "):");
		for (Class<?> sample : MainActivity.SAMPLES) {
			System.out.println("  " + sample.getSimpleName());
		}
		shot(activity, "start");
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < MainActivity.SAMPLES.length; i++) {
			String name = MainActivity.SAMPLES[i].getSimpleName();
			if (!wanted.isEmpty() && !wanted.equals(name)) {
				continue;
			}
			list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Opened " + name + ": " + shot(activity, name));
		}
	}

	private static File shot(MainActivity activity, String name) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("screens", "target/screens"), name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
