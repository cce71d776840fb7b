/*
 * Drives the wallpaper engine that the service creates and checks what each frame draws. Settings
 * are written to the default shared preferences, either before startEngine or while the engine
 * runs. startEngine must run before frames: it sizes the holder's canvas, runs the engine's create
 * and surface callbacks, and then drains the main looper. frames steps the looper and returns only
 * the last frame's drawing record, which sprites and firstSprite parse with SPRITE.
 */
package com.prisanex.lakshmi_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the system's part for the engine the service creates: its surface is the engine's own
 * holder, sized here, and each frame is read from the canvas's record of what it drew.
 */
@RunWith(RobolectricTestRunner.class)
public class LakshmiLWPServicerockTest {

	/**
	 * Canvas size that the engine sees; the drawing test expects the background at twice this (300
	 * x 500) and the picture at exactly this.
	 */
	private static final int WIDTH = 150, HEIGHT = 250;
	/**
	 * Group 1 is the sprite name and groups 2 and 3 its whole-number x and y, either of which may
	 * be negative.
	 */
	private static final Pattern SPRITE = Pattern.compile("drawable/(flower|coin|lotus_\\d) .* at \\((-?\\d+),(-?\\d+)\\)");

	private LakshmiLWPServicerock service;
	private WallpaperService.Engine engine;
	private Canvas canvas;

	@Before
	public void createService() {
		service = Robolectric.setupService(LakshmiLWPServicerock.class);
	}

	private SharedPreferences.Editor settings() {
		return PreferenceManager.getDefaultSharedPreferences(service).edit();
	}

	private void startEngine() throws Exception {
		engine = service.onCreateEngine();
		// Nothing from the system attaches this engine, so the framework Engine's private drawing
		// flag is set directly by reflection.
		Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawingAllowed.setAccessible(true);
		drawingAllowed.set(engine, true);
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The canvas stays in the field so frames() can read its drawing history later; the shadow
		// sizes below are what the engine scales against.
		canvas = holder.lockCanvas();
		shadowOf(canvas).setWidth(WIDTH);
		shadowOf(canvas).setHeight(HEIGHT);
		holder.unlockCanvasAndPost(canvas);
		// Create, then size (150 x 250), then surface-created, the order the engine gets these
		// calls in; idle() runs whatever they posted to the main looper.
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, 0, WIDTH, HEIGHT);
		engine.onSurfaceCreated(holder);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs frames and returns what the last one drew. */
	private String frames(int count) {
		for (int i = 0; i < count; i++) {
			// Clearing the history before each step leaves only the last step's drawing in the
			// returned description.
			shadowOf(canvas).resetCanvasHistory();
			// The tests count each 30 ms step as one frame.
			ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
		}
		return shadowOf(canvas).getDescription();
	}

	/**
	 * Counts the sprite matches in a frame and fails on any whose name doesn't match the names
	 * regex; for example, a lotus fails under "flower|coin".
	 */
	private static int sprites(String frame, String names) {
		int count = 0;
		for (Matcher m = SPRITE.matcher(frame); m.find(); count++)
			assertTrue(m.group(1), m.group(1).matches(names));
		return count;
	}

	/**
	 * Returns the x and y of the first sprite drawn, failing if the frame has none.
	 */
	private static float[] firstSprite(String frame) {
		Matcher m = SPRITE.matcher(frame);
		assertTrue(m.find());
		return new float[] {Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3))};
	}

	@Test
	public void pickerFindsTheServiceWithItsSettingsScreen() throws Exception {
		// GET_META_DATA is needed so WallpaperInfo can read the settings activity from the
		// service's metadata.
		List<ResolveInfo> found = service.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(service.getPackageName()),
				PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		WallpaperInfo info = new WallpaperInfo(service, found.get(0));
		assertEquals(LakshmiLWPServicerock.class.getName(), info.getServiceName());
		assertEquals(LakshmiROckSettings.class.getName(), info.getSettingsActivity());
	}

	@Test
	public void drawsTheChosenBackgroundPannedAndThePictureScaledToTheCanvas() throws Exception {
		// Stored value n selects the drawable numbered n + 1: "1" gives bg_2 and "2" gives
		// lakshmi_3.
		settings().putString("sky_bg", "1").putString("lakshmi", "2").commit();
		startEngine();
		// X offset 0.5; the x offset step is 0.25.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		String frame = frames(1);
		// The 300-wide background overhangs the 150-wide canvas by 150, and half of that at offset
		// 0.5 gives x = -75.
		assertTrue(frame, frame.contains("drawable/bg_2 scaled to 300 x 500 at (-75,0)"));
		assertTrue(frame, frame.contains("drawable/lakshmi_3 scaled to 150 x 250"));
	}

	@Test
	public void addsASpriteEveryTenFramesAndMovesTheFirstDollarNumberDown() throws Exception {
		settings().putString("dollar_number", "5").commit();
		startEngine();
		// One sprite after the first frame, a second at frame 11; by frame 61 the count stops at
		// the stored limit of 5.
		assertEquals(1, sprites(frames(1), "flower|coin"));
		assertEquals(2, sprites(frames(10), "flower|coin"));
		String before = frames(50);
		assertEquals(5, sprites(before, "flower|coin"));
		// One frame later the first sprite's y is larger, so it has moved down.
		assertTrue(firstSprite(frames(1))[1] > firstSprite(before)[1]);
		frames(1000);
		// After 1000 more frames, the engine's coinArray list, read by reflection, holds 100
		// entries, though only five are drawn.
		Field coins = engine.getClass().getDeclaredField("coinArray");
		coins.setAccessible(true);
		assertEquals(100, ((List<?>) coins.get(engine)).size());
	}

	@Test
	public void followsSettingsChangesAtOnce() throws Exception {
		startEngine();
		// With the default settings, frames 1, 11 and 21 each add a sprite, giving 3.
		assertEquals(3, sprites(frames(21), "flower|coin"));
		// These changes are expected to show in the very next frame, with no restart.
		settings().putString("sky_bg", "4").putString("lakshmi", "3").commit();
		String frame = frames(1);
		assertTrue(frame, frame.contains("drawable/bg_5"));
		assertTrue(frame, frame.contains("drawable/lakshmi_4"));
		// Coin_fall "1" switches the sprites to lotus images only; two are drawn within 20 frames.
		settings().putString("Coin_fall", "1").commit();
		assertEquals(2, sprites(frames(20), "lotus_\\d"));
		// Coin_fall "2" mixes all three kinds, still capped at the stored limit of 5.
		settings().putString("dollar_number", "5").putString("Coin_fall", "2").commit();
		assertEquals(5, sprites(frames(100), "flower|coin|lotus_\\d"));
		settings().putBoolean("EnableCoin", false).commit();
		assertEquals(0, sprites(frames(30), ".*"));
		// With both the background and the picture off, the frame is expected to be filled black
		// instead.
		settings().putBoolean("showbg", false).putBoolean("EnableLakshmi", false).commit();
		frame = frames(1);
		assertFalse(frame, frame.contains("drawable/bg_") || frame.contains("drawable/lakshmi_"));
		assertTrue(frame, frame.contains("draw color " + Color.BLACK));
	}

	@Test
	public void touchDownPushesTheSpritesAwayThenTheyFallAgain() throws Exception {
		startEngine();
		float[] start = firstSprite(frames(1));
		// Touches 60 px right of and below the first sprite.
		engine.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, start[0] + 60, start[1] + 60, 0));
		float[] pushed = firstSprite(frames(10));
		// Ten frames later the sprite has moved up and left, away from the touch.
		assertTrue(pushed[0] < start[0] && pushed[1] < start[1]);
		float[] last = firstSprite(frames(11));
		assertTrue(last[0] < pushed[0] && last[1] < pushed[1]);
		// After the push has run out, y grows again, so the sprite falls.
		assertTrue(firstSprite(frames(5))[1] > last[1]);
	}
}
