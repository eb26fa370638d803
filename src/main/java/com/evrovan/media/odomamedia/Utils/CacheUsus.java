/*
 * Measures and deletes the app's internal and external cache directories, running file work on a
 * background thread and dialogs on the main thread. askForClearCache shows a wait dialog, computes
 * the size off the main thread, then posts back to dismiss the wait dialog and ask for
 * confirmation with the size in MB. Confirming shows a second wait dialog, deletes both
 * directories in the background, and posts a toast once done. Each step creates its own
 * single-thread executor and shuts it down right after submitting; shutdown still lets the queued
 * task run but accepts no new ones.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheUsus
{
	public static void askForClearCache (Activity activity)
	{
		final DialogWarte dialogWarte = new DialogWarte(activity);
		dialogWarte.createAndShow();

		final ExecutorService executor = Executors.newSingleThreadExecutor();

		final Handler handler = new Handler(Looper.getMainLooper());

		executor.execute(
				() -> computeCacheSizeAndPostDialog(activity, handler, dialogWarte));
		executor.shutdown();



	}


	private static void askForClearCacheActual (final Activity activity, String message)
	{
		View.OnClickListener onCheckListener = new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				ExecutorService executor = Executors.newSingleThreadExecutor();
				Handler handler = new Handler(Looper.getMainLooper());

				DialogWarte dialogWarte = new DialogWarte(activity);
				dialogWarte.createAndShow();

				executor.execute(
						() -> clearCacheAndNotify(activity, handler, dialogWarte));
				executor.shutdown();
			}
		};

		// The dialog has an empty title. Only the confirm button gets a listener, so cancel just
		// closes it.
		new DialogTwoButtons(activity,
				"",
				message,
				activity.getString(R.string.cancel),
				activity.getString(R.string.yes),
				null,
				onCheckListener)
				.createAndShow();
	}

	public static void clearCache (final Activity activity)
	{
		deleteCache(activity);
	}


	public static void deleteCache (Context context)
	{
		try
		{
			deleteDir(context.getCacheDir());
			// The external cache directory can be null, and deleteDir then returns false without
			// throwing.
			deleteDir(context.getExternalCacheDir());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Deletes depth-first, removing children before their directory because File.delete only
	 * removes empty directories. Returns false on a null or missing path and stops at the first
	 * child that cannot be deleted, leaving later entries in place.
	 */
	public static boolean deleteDir (File dir)
	{
		if (dir != null && dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
				{
					return false;
				}
			}
			return dir.delete();
		} else if (dir!= null && dir.isFile())
		{
			return dir.delete();
		} else
		{
			return false;
		}
	}

	public static String getCacheSize (Context context)
	{
		long cacheSizeInBytes = initializeCache(context);
		// Converts bytes to MB rounded to two decimals. For example, 5,500,000 bytes gives
		// 5.2452…, which ×100 rounds to 525, shown as "5.25".
		double amt = ((double) cacheSizeInBytes / 1024 / 1024);
		return "" + Math.round(amt * 100.0) / 100.0;
	}

	public static long getDirSize (File dir)
	{
		long size = 0;
		File[] files = dir != null ? dir.listFiles() : null;
		// a missing directory (e.g. unavailable external cache) counts as empty
		if (files == null)
		{
			return size;
		}
		// Recurses into subdirectories and adds the length of plain files. Entries that are
		// neither are skipped.
		for (File file : files)
		{
			if (file != null && file.isDirectory())
			{
				size += getDirSize(file);
			} else if (file != null && file.isFile())
			{
				size += file.length();
			}
		}
		return size;
	}


	private static long initializeCache (Context context)
	{
		long size = 0l;
		size = size + getDirSize(context.getCacheDir());
		size = size + getDirSize(context.getExternalCacheDir());
		return size;
	}


	private static void dismissWarteAndShowDialog_TwoButtons (final Activity activity,
	                                                          final DialogWarte dialogWarte,
	                                                          final String message)
	{
		if (activity != null)
		{
			dialogWarte.dismiss();
			askForClearCacheActual(activity, message);
		}
	}

	private static void computeCacheSizeAndPostDialog (final Activity activity,
	                                                   final Handler handler,
	                                                   final DialogWarte dialogWarte)
	{
		// Runs on the executor thread. The size walk can be slow on a large cache.
		final String size = getCacheSize(activity);

		final String message = String.format(activity.getString(R.string.ClearCacheDesc), size, activity.getString(R.string.app_name));

		// Dialogs must be shown on the main thread, so the result is posted through the
		// main-looper handler.
		handler.post(() -> dismissWarteAndShowDialog_TwoButtons(activity, dialogWarte, message));
	}

	private static void clearCacheAndNotify (final Activity activity,
	                                         final Handler handler,
	                                         final DialogWarte dialogWarte)
	{
		// Runs on the executor thread. The toast is posted afterwards even when nothing was
		// cleared.
		if (activity != null)
		{
			clearCache(activity);
		}

		handler.post(() -> dismissWarteAndShowCacheCleared(activity, dialogWarte));
	}

	private static void dismissWarteAndShowCacheCleared (final Activity activity,
	                                                     final DialogWarte dialogWarte)
	{
		if (activity != null)
		{
			dialogWarte.dismiss();
			UtilActivity.showPlainToast(activity, activity.getString(R.string.CacheCleared));
		}
	}
}
