/*
 * Lets an activity obtain a photo from the camera or gallery, or a video from the gallery, then
 * sends photos through the UCrop cropper and checks videos against duration and size limits,
 * reporting each outcome through ImageLoadingUsusCallbacks. showChooseDialog either passes a given
 * URI straight to starte or shows a bottom-sheet fragment whose callbacks call starte with a media
 * source. starte copies every request setting into static fields, and the launcher callbacks,
 * onActivityResult, beendeAlles and beendeAlles_Video read them back after the external activity
 * returns, so a new request overwrites the settings of the previous one. Camera and gallery images
 * are decoded, saved over one fixed temp JPEG and cropped in place. Crop results come back through
 * onActivityResult, which passes every other request code to the subclass's handleActivityResult.
 */
package com.evrovan.media.odomamedia.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.bitmap.BitmapUsus;
import com.evrovan.media.odomamedia.Utils.bitmap.LoadBitmap;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.yalantis.ucrop.UCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;

public abstract class ActivityWithImageLoading extends AppCompatActivity
{
	/**
	 * Longest accepted video, in seconds (10 minutes). handleVideoURI compares it, multiplied by
	 * 1000, with the duration in milliseconds.
	 */
	public static final int MAXIMAL_VIDEO_SEKUNDEN_DAUER = 10 * 60;
	public static final int MIND_MINUTEN_ZWISCHEN_VIDEOS = 10;
	/**
	 * Upper limit in whole megabytes. The file size is divided down with integer division before
	 * the comparison, so a 120.9 MB file still passes.
	 */
	public static final int MAX_MEGABYTES_VIDEO = 120;
	/**
	 * Byte limit used together with the 1400-pixel side limit in isBitmapAllowed_Size.
	 */
	public static final int MAX_BITMAP_SIZE_IN_BYTES = 6000000;

	private ActivityResultLauncher<String> requestPermissionLauncher;

	public ActivityResultLauncher<Intent> cameraImageLauncher;

	public ActivityResultLauncher<Intent> chooseImageLauncher;

	@SuppressLint("StaticFieldLeak") private static ImageView imageView;
	/**
	 * Fixed crop ratio for images that are not posts. If either value is 0, handleInputBitmap
	 * leaves the ratio free.
	 */
	private static int aspectRatioX, aspectRatioY = 1;

	/**
	 * Chooses post-mode cropping in handleInputBitmap and starteBearbeiteDirektMitURI.
	 */
	private static boolean isOdomaPost;

	private static ImageLoadingUsusCallbacks callbacks;

	private static boolean mitURI_Starten_IsVideo;

	private static Uri mitURI_Starten;

	private static CHOOSE_MEDIA_FROM chooseMediaFrom;

	/**
	 * Lowest accepted height/width ratio for landscape images. For example, 2000x300 gives 0.15
	 * and is sent to post-mode cropping, while 2000x500 gives 0.25 and passes.
	 */
	private static final float ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___WIDTH_GROESSER = 0.20f;

	/**
	 * Lowest accepted width/height ratio for portrait or square images. For example, 1080x1920
	 * gives 0.5625 and fails, while 1080x1350 gives 0.8 and passes.
	 */
	private static final float ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___HEIGHT_GROESSER = 0.68f;


	public enum CHOOSE_MEDIA_FROM {
		CAMERA,
		IMAGES,
		VIDEOS,
	}

	/**
	 * Content URI handed to the camera app as its output target. The camera launcher callback
	 * reads the photo back from here. Unlike the request settings, this field is per instance.
	 */
	private Uri uri_cameraImageSavedTo;

	public void showChooseDialog (ImageView imageView,
	                              ImageLoadingUsusCallbacks callbacks,
	                              boolean storyAddAnimation,
	                              int aspectRatioX,
	                              int aspectRatioY,
	                              boolean odomaPost,
	                              boolean erlaubeBilderGanzAusPfosten,
	                              boolean startetDirektNachDemAufruf,
	                              Uri starteMitDieserURI,
	                              boolean starteMitDieserURI_IstEinVideo)
	{
		// A preset URI skips the chooser entirely. The source is passed as null because starte
		// only uses it when no URI is given.
		if (starteMitDieserURI != null)
		{
			ActivityWithImageLoading.this.starte(imageView,
					callbacks,
					storyAddAnimation,
					aspectRatioX,
					aspectRatioY,
					odomaPost,
					null,
					starteMitDieserURI,
					starteMitDieserURI_IstEinVideo);

			return;
		}

		StandardEineMethodeCallback callbackEmpty = new StandardEineMethodeCallback() {
			@Override public void einfachesCallback ()
			{
			}
		};

		StandardEineMethodeCallback callbackCamera = new StandardEineMethodeCallback() {
			@Override public void einfachesCallback ()
			{
				ActivityWithImageLoading.this.starte(imageView,
						callbacks,
						storyAddAnimation,
						aspectRatioX,
						aspectRatioY,
						odomaPost,
						CHOOSE_MEDIA_FROM.CAMERA,
						starteMitDieserURI,
						false);
			}
		};

		StandardEineMethodeCallback callbackImages = new StandardEineMethodeCallback() {
			@Override public void einfachesCallback ()
			{
				ActivityWithImageLoading.this.starte(imageView,
						callbacks,
						storyAddAnimation,
						aspectRatioX,
						aspectRatioY,
						odomaPost,
						CHOOSE_MEDIA_FROM.IMAGES,
						starteMitDieserURI,
						false);
			}
		};

		StandardEineMethodeCallback callbackVideos = new StandardEineMethodeCallback() {
			@Override public void einfachesCallback ()
			{
				ActivityWithImageLoading.this.starte(imageView,
						callbacks,
						storyAddAnimation,
						aspectRatioX,
						aspectRatioY,
						odomaPost,
						CHOOSE_MEDIA_FROM.VIDEOS,
						starteMitDieserURI,
						false);
			}
		};


		// The bottom sheet appears only when one of these flags is set. Otherwise the gallery
		// image picker opens at once through callbackMake.
		if (erlaubeBilderGanzAusPfosten || startetDirektNachDemAufruf)
		{
			ImageLoadingChooseDialogBottomFragment imageLoadingChooseDialogBottomFragment = ImageLoadingChooseDialogBottomFragment.newInstance(startetDirektNachDemAufruf,
					erlaubeBilderGanzAusPfosten,
					callbackEmpty,
					callbackCamera,
					callbackImages,
					callbackVideos);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			ft.add(imageLoadingChooseDialogBottomFragment, "ImageLoadingChooseDialogBottomFragment");
			// commitAllowingStateLoss lets the sheet be added even after the activity state has
			// been saved, where a plain commit would throw.
			ft.commitAllowingStateLoss();
		} else {
			StandardEineMethodeCallback callbackMake = new StandardEineMethodeCallback() {
				@Override public void einfachesCallback ()
				{
					ActivityWithImageLoading.this.starte(imageView,
							callbacks,
							storyAddAnimation,
							aspectRatioX,
							aspectRatioY,
							odomaPost,
							CHOOSE_MEDIA_FROM.IMAGES,
							starteMitDieserURI,
							false);
				}
			};

			callbackMake.einfachesCallback();
		}
	}

	private void starte (ImageView imageView,
	                     ImageLoadingUsusCallbacks callbacks,
	                     boolean storyAddImage,
	                     int aspectRatioX,
	                     int aspectRatioY,
	                     boolean odomaPost,
	                     CHOOSE_MEDIA_FROM chooseMediaFrom,
	                     Uri starteMitDieserURI,
	                     boolean starteMitDieserURI_IstEinVideo)
	{
		// These statics must be set before anything is launched, because every later callback
		// reads the request from them rather than from parameters.
		ActivityWithImageLoading.imageView = imageView;
		ActivityWithImageLoading.callbacks = callbacks;
		ActivityWithImageLoading.aspectRatioX = aspectRatioX;
		ActivityWithImageLoading.aspectRatioY = aspectRatioY;
		ActivityWithImageLoading.isOdomaPost = odomaPost;
		ActivityWithImageLoading.chooseMediaFrom = chooseMediaFrom;
		ActivityWithImageLoading.mitURI_Starten = starteMitDieserURI;
		ActivityWithImageLoading.mitURI_Starten_IsVideo = starteMitDieserURI_IstEinVideo;

		try
		{
			if (starteMitDieserURI != null)
			{
				if (starteMitDieserURI_IstEinVideo)
				{
					handleVideoURI(starteMitDieserURI);
				} else {
					starteBearbeiteDirektMitURI(starteMitDieserURI);
				}
			} else {

				// Without this permission the request goes through requestPermissionLauncher, and
				// onPermissionResult later continues with ladeBild or reports permissionDenied.
				int permissionCheck = ContextCompat.checkSelfPermission(ActivityWithImageLoading.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

				if (permissionCheck != PackageManager.PERMISSION_GRANTED)
				{
					requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				} else {
					ladeBild();
				}
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			try
			{
				UtilActivity.showPlainToast(ActivityWithImageLoading.this, getString(R.string.error_occurred));
			} catch (Exception ex2)
			{

			}
		}
	}

	public void starteBearbeiteDirektMitURI (Uri starteMitDieserURI_NavigationArguments) throws IOException
	{
		Uri uri = starteMitDieserURI_NavigationArguments;

		// The full bitmap is decoded only to test its proportions before cropping.
		Bitmap vorBild = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

		boolean skipCropper = false;


		int maxHeight = 1080;
		int maxWidth = 1080;



		if (sindProportionenPostTauglich(vorBild))
		{
			skipCropper = true;
		}

		UCrop uCrop;

		if (skipCropper)
		{
			// Source and destination are the same URI, so the crop result overwrites the input.
			// Suitable proportions skip post mode and leave the crop free.
			uCrop = UCrop.of(uri, uri);
		} else {
			uCrop = UCrop.of(uri, uri).setOdomaPost(isOdomaPost);
		}

		uCrop
				.withMaxResultSize(maxHeight, maxWidth)
				.start(ActivityWithImageLoading.this);
	}

	/**
	 * The method is final, so subclasses receive their own results through handleActivityResult
	 * instead of overriding this one. super is called for every request code.
	 */
	@Override
	public final void onActivityResult (int requestCode, int resultCode, @Nullable Intent data)
	{
		if (requestCode == UCrop.REQUEST_CROP)
		{
			if (resultCode == RESULT_OK)
			{
				final Uri resultUri = UCrop.getOutput(data);

				{
					// The callback receives the cropped URI before beendeAlles loads the preview
					// and reports that loading is finished. A cancelled crop reports nothing.
					callbacks.doWithImageUriAfterCroppingPhoto(resultUri);
				}

				beendeAlles(resultUri);
			} else if (resultCode == UCrop.RESULT_ERROR)
			{
				UtilActivity.showPlainToast(ActivityWithImageLoading.this, getString(R.string.error_occurred));
			}
		} else {
			handleActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static void loadUriIntoImageView (Uri uri, RequestManager requestGlide)
	{
		RequestBuilder<?> requestBuilder = requestGlide.asDrawable();
		requestBuilder.load(uri);
		// Disk and memory caching are turned off because the crop result is written back over the
		// same temp file, so one URI can hold different images over time.
		requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
	}

	public void onPermissionResult (Boolean isGranted)
	{
		if (isGranted)
		{
			ladeBild();
		} else {
			callbacks.permissionDenied();
		}
	}

	public abstract void handleActivityResult (int requestCode, int resultCode, @Nullable Intent data);

	private void ladeBild ()
	{
		try
		{
			// A null source makes the switch throw. The catch below then shows the same error
			// toast.
			switch (chooseMediaFrom)
			{
				case CAMERA:
					makeFromCamera();
					break;

				case IMAGES:
					chooseImage();
					break;

				case VIDEOS:
					chooseVideo();
					break;
					default:
						UtilActivity.showPlainToast(ActivityWithImageLoading.this, getString(R.string.error_occurred));
						break;
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			UtilActivity.showPlainToast(ActivityWithImageLoading.this, getString(R.string.error_occurred));
		}
	}

	private void makeFromCamera ()
	{
		File file = getTempSaveFile();
		Uri output = Uri.fromFile(file);

		Uri photoURI;

		// A FileProvider content URI lets the camera app write into this app's private files
		// directory. The grant flags pass it write and read access.
		photoURI = FileProvider.getUriForFile(ActivityWithImageLoading.this,
				"com.evrovan.nnkphbs.truthsocialmedia.provider",
				file);

		uri_cameraImageSavedTo = photoURI;

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

		// resolveActivity returns null when no app can handle the capture intent. In that case the
		// user sees an error instead of a crash.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null)
		{
			cameraImageLauncher.launch(takePictureIntent);
		} else {
			UtilActivity.showPlainToast(ActivityWithImageLoading.this, getString(R.string.error_occurred));
		}
	}

	public ActivityWithImageLoading ()
	{
		// The launchers are registered in the constructor because AndroidX requires
		// registerForActivityResult to be called before the activity is started.
		requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
				isGranted -> onPermissionResult(isGranted));

		cameraImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override public void onActivityResult (ActivityResult result)
					{
						int resultCode = result.getResultCode();

						if (resultCode == Activity.RESULT_OK)
						{

							Uri uri = uri_cameraImageSavedTo;

							Bitmap bitmap;
							try
							{
								// The LoadBitmap path is tried first for downsampling and
								// rotation. If it fails, the raw MediaStore decode is the
								// fallback, and only a second failure aborts with a toast.
								bitmap = LoadBitmap.handleSamplingAndRotationBitmap(ActivityWithImageLoading.this, uri);
							} catch (Exception ex)
							{
								try
								{
									bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
									ex.printStackTrace();
								} catch (Exception exTwo)
								{
									UtilActivity.showErrorToast(ActivityWithImageLoading.this);
									exTwo.printStackTrace();
									return;
								}
							}
							try
							{
								handleInputBitmap(bitmap);

							} catch (Exception ex)
							{
								UtilActivity.showErrorToast(ActivityWithImageLoading.this);
								ex.printStackTrace();
								return;
							}

						} else if (resultCode == Activity.RESULT_CANCELED)
						{

						} else {
							UtilActivity.showErrorToast(ActivityWithImageLoading.this);
						}
					}
				});

		chooseImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override public void onActivityResult (ActivityResult result)
					{
						// Callbacks live in a static field and may never have been set, for
						// example when this activity did not start the request. In that case the
						// result is ignored.
						if (callbacks == null)
						{
							return;
						}

						int resultCode = result.getResultCode();

						if (resultCode == Activity.RESULT_OK)
						{
							Uri uri = result.getData().getData();

							if (isImageFile(uri))
							{
								// The chosen URI is reported with true (image) before decoding and
								// cropping. The video branch reports it with false only after the
								// limits pass.
								callbacks.doWithImageUriAfterChoosingPhoto(uri, true);

								Bitmap bitmap;
								try
								{
									bitmap = LoadBitmap.handleSamplingAndRotationBitmap(ActivityWithImageLoading.this, uri);
								} catch (Exception ex)
								{
									try
									{
										bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
										ex.printStackTrace();
									} catch (Exception exTwo)
									{
										UtilActivity.showErrorToast(ActivityWithImageLoading.this);
										exTwo.printStackTrace();
										return;
									}
								}
								try
								{
									handleInputBitmap(bitmap);

								} catch (Exception ex)
								{
									UtilActivity.showErrorToast(ActivityWithImageLoading.this);
									ex.printStackTrace();
									return;
								}
							} else if (isVideoFile(uri))
							{
								Log.v("DraugasD", "VIDEO!");
								// A URI whose MIME type is neither image nor video falls through
								// both branches, and nothing happens.
								handleVideoURI(uri);
							}
						} else if (resultCode == Activity.RESULT_CANCELED)
						{

						} else {
							UtilActivity.showErrorToast(ActivityWithImageLoading.this);
						}
					}
				});
	}

	public void handleInputBitmap (Bitmap inputBitmap)
	{


		// Every photo goes into the same temp file, so each new photo replaces the last. Write
		// errors are thrown out of createDirectoryAndSaveFile and reach the callers' catch blocks,
		// which show a toast.
		File file = getTempSaveFile();
		createDirectoryAndSaveFile(inputBitmap, file);

		Uri uri = Uri.fromFile(file);

		UCrop uCrop;


		int maxHeight = 1080;
		int maxWidth = 1080;


		if (isOdomaPost)
		{
			// Posts use post-mode cropping only when the proportions fall outside the thresholds.
			// Images already in range get a free crop.
			if (!sindProportionenPostTauglich(inputBitmap))
			{
				uCrop = UCrop.of(uri, uri).setOdomaPost(isOdomaPost);
			} else {
				uCrop = UCrop.of(uri, uri);
			}
		} else
		{
			// A 0 on either side means no fixed ratio was requested.
			if (aspectRatioX == 0 || aspectRatioY == 0)
			{
				uCrop = UCrop.of(uri, uri);
			} else {
				uCrop = UCrop.of(uri, uri).withAspectRatio(aspectRatioX, aspectRatioY);
			}
		}



		uCrop
				.withMaxResultSize(maxHeight, maxWidth)
				.start(ActivityWithImageLoading.this);

	}

	/**
	 * JPEG at quality 100. Failures are logged and thrown, so the caller does not open the cropper
	 * on the file.
	 */
	private void createDirectoryAndSaveFile (Bitmap imageToSave, File file)
	{
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@SneakyThrows
	public void handleVideoURI (Uri uri)
	{
		if (callbacks == null)
		{
			return;
		}

		// For a file URI the size comes from the path. A path that names no file gives length 0,
		// and content URIs replace the value below.
		File file = new File(uri.getPath());
		long fileSizeInBytes = file.length();

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		long videoAufMillisekundenGenauLong;
		try
		{
			// Content URIs have no file path, so their size comes from the content resolver.
			if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
			{
				AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r");
				if (afd != null)
				{
					fileSizeInBytes = afd.getLength();
					afd.close();
				}
			}

			retriever.setDataSource(ActivityWithImageLoading.this, uri);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

			// A missing or non-numeric duration makes parseLong throw, which is reported as an
			// error.
			videoAufMillisekundenGenauLong = Long.parseLong(duration);
		} catch (Exception ex)
		{
			ex.printStackTrace();
			UtilActivity.showErrorToast(ActivityWithImageLoading.this);
			return;
		} finally
		{
			// The retriever is released on success and on failure alike.
			retriever.release();
		}

		long fileSizeInMB = fileSizeInBytes / 1024 / 1024;


		// Holds the limit in minutes (600 / 60 = 10) for the requirements message.
		long maximaleStundenlaengeGerundet = MAXIMAL_VIDEO_SEKUNDEN_DAUER / 60;

		// The duration is checked before the size, so a video that is both too long and too large
		// shows only the "too long" title. Both dialogs share the same requirements text.
		boolean VIDEO_LAENGE_OK = videoAufMillisekundenGenauLong <= MAXIMAL_VIDEO_SEKUNDEN_DAUER * 1000L;
		boolean VIDEO_SPEICHERPLATZ_OK = fileSizeInMB <= MAX_MEGABYTES_VIDEO;

		if (!VIDEO_LAENGE_OK)
		{
			final Activity activity = ActivityWithImageLoading.this;

			final String title = activity.getString(R.string.video_too_long);

			final String message = String.format(activity.getString(R.string.video_requirements),
					maximaleStundenlaengeGerundet, MAX_MEGABYTES_VIDEO);

			DialogOneButton dialogOneButton = new DialogOneButton(activity, title, message, activity.getString(R.string.ok_caps), null, false);
			dialogOneButton.createAndShow();

			return;
		} else if (!VIDEO_SPEICHERPLATZ_OK)
		{
			final Activity activity = ActivityWithImageLoading.this;

			final String title = activity.getString(R.string.video_too_large);

			final String message = String.format(activity.getString(R.string.video_requirements),
					maximaleStundenlaengeGerundet, MAX_MEGABYTES_VIDEO);

			DialogOneButton dialogOneButton = new DialogOneButton(activity, title, message, activity.getString(R.string.ok_caps), null, false);
			dialogOneButton.createAndShow();

			return;
		} else {
			callbacks.doWithImageUriAfterChoosingPhoto(uri, false);

			// This is reached only when both limits pass. For example, an 8-minute, 95 MB clip
			// gives 480000 ms ≤ 600000 and 95 ≤ 120.
			beendeAlles_Video(uri, videoAufMillisekundenGenauLong);
		}
	}

	private void beendeAlles_Video (Uri uri, long duration)
	{
		// The preview frame is taken only when a target view was registered. Exceptions from the
		// retriever, other than those during release, propagate to handleVideoURI.
		if (imageView != null)
		{
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try
			{
				retriever.setDataSource(ActivityWithImageLoading.this, uri);
				Bitmap bitmap = retriever.getFrameAtTime();
				imageView.setImageBitmap(bitmap);
			} finally
			{
				try
				{
					retriever.release();
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		try
		{
			// Failures inside the callback are turned into an error toast instead of reaching the
			// result callback.
			callbacks.doAfterFinished_Video(uri, duration);
		} catch (Exception ex)
		{
			ex.printStackTrace();
			UtilActivity.showPlainToast(ActivityWithImageLoading.this, getString(R.string.error_occurred));
		}
	}

	public File getTempSaveFile ()
	{
		// Only one directory level under getFilesDir is created, and getFilesDir already exists.
		File dir = new File(getFilesDir() + "/odhub");
		if (!dir.exists())
		{
			dir.mkdir();
		}

		File file = new File(getFilesDir() + "/odhub/hub_post_tmp_img.jpg");
		return file;
	}

	private void beendeAlles (Uri uri)
	{
		if (imageView != null && uri != null)
		{
			// The preview needs both a view and a URI, but doAfterFinished is always called, even
			// with a null URI.
			GlideUsus.execute(ActivityWithImageLoading.this, requestGlide -> loadUriIntoImageView(uri, requestGlide));
		}


		callbacks.doAfterFinished(uri, true, null);
	}

	private void   chooseImage ()
	{
		Intent i = new Intent(Intent.ACTION_PICK);

		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		i.setType("image/*");



		chooseImageLauncher.launch(i);
	}

	private void chooseImageOrVideo ()
	{
		Intent i = new Intent(Intent.ACTION_PICK);

		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		// Both MIME groups are passed in one type string. All pickers share chooseImageLauncher,
		// whose callback tells images from videos by MIME type.
		i.setType("image/* video/*");

		chooseImageLauncher.launch(i);
	}

	private void chooseVideo ()
	{
		Intent i = new Intent(Intent.ACTION_PICK);

		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		i.setType("video/*");

		chooseImageLauncher.launch(i);
	}

	private String getMimeType (@NonNull Uri uri)
	{
		String mimeType;
		// Content URIs are asked through the resolver. Other URIs are judged by file extension,
		// and an unknown extension yields null, which both checks below reject.
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
		{
			ContentResolver cr = getContentResolver();
			mimeType = cr.getType(uri);
		} else {
			String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
		}
		return mimeType;
	}

	private boolean isImageFile (@NonNull Uri uri)
	{
		String mimeType = getMimeType(uri);
		return mimeType != null && mimeType.startsWith("image");
	}


	private boolean isVideoFile (@NonNull Uri uri)
	{
		String mimeType = getMimeType(uri);
		return mimeType != null && mimeType.startsWith("video");
	}

	private boolean sindProportionenPostTauglich (Bitmap bitmap)
	{
		// Any exception, such as a null bitmap, returns false, so the image is sent to post-mode
		// cropping.
		try
		{
			float width = bitmap.getWidth();
			float height = bitmap.getHeight();

			if (width > height)
			{
				return !(height / width < ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___WIDTH_GROESSER);
			}

			return !(width / height < ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___HEIGHT_GROESSER);
		} catch (Exception ex)
		{
			ex.printStackTrace();

			return false;
		}
	}


	public boolean isBitmapAllowed_Size (Bitmap bitmap)
	{
		Log.v("DraugasD", "height=" + bitmap.getHeight() + ", width=" + bitmap.getWidth());
		Log.v("DraugasD", "size-in-bytes=" + BitmapUsus.sizeOf(bitmap));


		// Both sides must be at most 1400 px and the byte size must be within
		// MAX_BITMAP_SIZE_IN_BYTES. For example, 1200x1500 fails on height alone.
		if (bitmap.getHeight() <= 1400 && bitmap.getWidth() <= 1400 && BitmapUsus.sizeOf(bitmap) <= MAX_BITMAP_SIZE_IN_BYTES)
		{

		} else {
			return false;
		}

		return true;
	}
}
