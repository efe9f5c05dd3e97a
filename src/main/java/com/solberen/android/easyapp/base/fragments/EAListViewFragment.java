/*
 * Shows a module's tree of EAObject items as a list and lets the user move down into branches,
 * back up, and open leaves in a separate fragment. The position in the tree is the dotted index
 * string mIndexPath, resolved against mListData. pushBranchView extends that path, the back and
 * home handlers trim it, and each change ends in loadData, which refills a fresh adapter from
 * getAdapter with the items at that level. When the data has exactly one top-level item,
 * attemptDeeplink either renders it as HTML in the WebView or opens it as mTop. onStart chooses
 * between cached data and a network request, whose reply comes back through dataReceived.
 */
package com.solberen.android.easyapp.base.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.app.EABaseApplication;
import com.solberen.android.easyapp.base.interfaces.EAOnBackOnHomeButtonListener;
import com.solberen.android.easyapp.base.interfaces.EAWdgetDataJsonResponseCallback;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.managers.EAProgressViewController;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;
import com.solberen.android.easyapp.base.managers.RoundedImageView;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.overrides.EAListView;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

/**
 * Abstract base for list screens: subclasses supply the adapter through getAdapter and the leaf
 * HTML through toHTML, and can override the row text, leaf class and leaf argument hooks.
 */
@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
public abstract class EAListViewFragment extends EAUIFragment implements
		AdapterView.OnItemClickListener, EAWdgetDataJsonResponseCallback,
		EAOnBackOnHomeButtonListener {

	// Returned by getViewStatus, which reads only the WebView's visibility: VISIBLE gives WEBVIEW,
	// INVISIBLE gives LISTVIEW, and anything else or a null WebView gives NONE.
	public enum ViewStatus {
		WEBVIEW, LISTVIEW, NONE
	};

	protected EABaseAdapter mListAdapter;
	// Top level of the data tree; null before data arrives and after a failed load or a null
	// adapter, which makes the next onStart request the data again.
	protected ArrayList<? extends EAObject> mListData;
	private static final String PARCEL_DISALLOW_DEEPLINK = "mAllowDeeplink";
	private static final String PARCEL_ALWAYS_SHOW_HOME_ARROW = "mAlwaysShowHomeArrow";
	// 43,200,000 ms is 12 hours; cacheExpired compares the time since mDataReceivedTimestamp
	// against it.
	protected static final long CACHE_LIFESPAN_MILLISECONDS = 43200000;
	private static final String PARCEL_DATA_OVERRIDE = "dataOverride";
	// Epoch milliseconds of the last successful data arrival; 0 means it was never set, and
	// cacheExpired then always reports expired.
	protected long mDataReceivedTimestamp;
	protected EAListView mListView;
	private static final String PARCEL_LIST_INDEX_PATH = "mIndexPath";
	private static final String PARCEL_DATA_TIMESTAMP = "mDataRecvd";

	private static final String PARCEL_LIST_ROOT = "mRoot";
	private static final String PARCEL_LIST_TOP = "mTop";
	private EAProgressViewController mProgressViewController;
	// Empty means the top level; otherwise each level's index followed by a period, so "1.3." is
	// child 3 of top-level item 1.
	private String mIndexPath = "";
	// Set only by attemptDeeplink when the single top-level item has children; while set, the path
	// "0." counts as the root.
	protected EAObject mTop;

	// When true, onStart neither uses the cache nor requests data.
	protected Boolean mDataOverride = false;
	protected boolean mDisallowDeeplink = false;
	protected boolean mAlwaysShowHomeArrowOverride = false;

	protected ArrayList<? extends EAObject> getCurrentTraitTree() {
		return retrieveChildrenFromIndexPath(this.mIndexPath);
	}

	// An empty path gives mListData, or mTop's children when mTop is set; any other path gives the
	// children of the node findDataObject reaches. With mTop set, "0." and "" yield the same list,
	// because mTop is mListData.get(0).
	private ArrayList<? extends EAObject> retrieveChildrenFromIndexPath(
			String indexPath) {
		ArrayList<? extends EAObject> result = new ArrayList<EAObject>();

		if (indexPath.equalsIgnoreCase("")) {
			if (this.mTop == null) {
				result = this.mListData;
			} else {
				result = this.mTop.getChildren();
			}
		} else {
			result = findDataObject(indexPath)
					.getChildren();
		}

		return result;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			this.mListData = getArguments().getParcelableArrayList("data");
		} else {
			this.mListData = savedInstanceState
					.<EAObject> getParcelableArrayList("data");
			this.mDataOverride = savedInstanceState
					.getBoolean(PARCEL_DATA_OVERRIDE);
			this.mIndexPath = savedInstanceState
					.getString(PARCEL_LIST_INDEX_PATH);
			this.mDisallowDeeplink = savedInstanceState
					.getBoolean(PARCEL_DISALLOW_DEEPLINK);
			this.mAlwaysShowHomeArrowOverride = savedInstanceState
					.getBoolean(PARCEL_ALWAYS_SHOW_HOME_ARROW);
			this.mDataReceivedTimestamp = savedInstanceState
					.getLong(PARCEL_DATA_TIMESTAMP);

			// The timestamp is only saved when positive, so a missing key reads as 0; stamping it
			// with the current time keeps restored data from counting as expired straight away.
			if (this.mDataReceivedTimestamp <= 0) {
				this.mDataReceivedTimestamp = new Date().getTime();
			}

			this.mTop = savedInstanceState.getParcelable(PARCEL_LIST_TOP);
		}
	}

	// Light grey and 2 pixels, used both for the list's border stroke and for its dividers.
	private static final int LISTVIEW_STROKE_COLOR = Color.parseColor("#CCCCCC");
	private static final int LISTVIEW_STROKE_SIZE = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		this.mListView = (EAListView) view.findViewById(R.id.fragment_list);
		this.mListView.setOnItemClickListener(this);
		// Background colour comes from the module's "EATableCellBackgroundColor" setting.
		int lvBackgroundColor = EAVirtualApp
				.getColorFromAppSetting(this.mParentActivity
						.getCurrentVirtualApp().getModuleAppSetting(
								this.mViewControllerIdentifier,
								this.mModuleIdentifier,
								"EATableCellBackgroundColor"));

		// The cast requires the list background to be a GradientDrawable; mutate gives this view
		// its own drawable state, so the colour and stroke don't carry over to other drawables
		// loaded from the same resource.
		GradientDrawable background = (GradientDrawable) this.mListView
				.getBackground().mutate();
		background.setColor(lvBackgroundColor);
		background.setStroke(LISTVIEW_STROKE_SIZE, LISTVIEW_STROKE_COLOR);
		background.invalidateSelf();
		this.mListView.setDivider(new ColorDrawable(LISTVIEW_STROKE_COLOR));
		this.mListView.setDividerHeight(LISTVIEW_STROKE_SIZE);
		this.mListView.getDivider().invalidateSelf();

		this.mWebView = (WebView) view.findViewById(R.id.fragment_list_webview);
		// The root view must be a RelativeLayout; hideProgressIndicator, showProgressIndicator and
		// the WebView client all use this controller, so they need onCreateView to have run first.
		this.mProgressViewController = new EAProgressViewController(
				(RelativeLayout) view);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onStart() {
		// The request URL is built from the module's "EAAppID" setting and mModuleID, and the
		// reply's model class is named from mModuleClassName.
		super.onStart();

		String appID = this.mParentActivity.getCurrentVirtualApp()
				.getModuleAppSetting(this.mViewControllerIdentifier,
						this.mModuleIdentifier, "EAAppID");
		String urlString = EAUtils.createUrl(this.getActivity()
				.getApplicationContext(), appID, this.mModuleID);
		String moduleDataObjectName = "com.solberen.android.easyapp.modules.models."
				+ this.mModuleClassName;

		if (!this.mDataOverride) {
			// Cached data is reused only when it exists, caching is enabled and it is no older
			// than 12 hours; otherwise a request is sent with this fragment as the callback, and
			// its reply arrives in dataReceived.
			if (this.mListData != null && this.mModuleNetworkCacheEnabled
					&& !cacheExpired()) {
				Log.d(EAConstants.EA_LOG_TAG, "Used cached data.");

				if (!this.mDisallowDeeplink) {
					// A deeplink is tried only while mTop is unset, so a restored single root
					// keeps its saved path instead of being opened again.
					if (this.mTop == null) {
						attemptDeeplink();
					}
				}

				// Restores the home arrow after a restart that left the user below the root.
				if (!dataIsAtRoot()) {
					this.mParentActivity.homeButtonShowArrow();
				}

				loadData();
			} else {
				this.mParentActivity.getNetworkingManager()
						.requestDataAsString(this.getActivity(), urlString,
								moduleDataObjectName, this,
								this.mModuleNetworkCacheEnabled,
								this.getUserVisibleHint());
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the same keys onCreate reads back; the data list is written only when non-null,
		// and mTop may be null.
		super.onSaveInstanceState(outState);

		if (this.mListData != null) {
			outState.putParcelableArrayList("data", this.mListData);
		}

		outState.putBoolean(PARCEL_DATA_OVERRIDE, this.mDataOverride);
		outState.putString(PARCEL_LIST_INDEX_PATH, this.mIndexPath);
		outState.putBoolean(PARCEL_DISALLOW_DEEPLINK, this.mDisallowDeeplink);
		outState.putBoolean(PARCEL_ALWAYS_SHOW_HOME_ARROW,
				this.mAlwaysShowHomeArrowOverride);

		if (this.mDataReceivedTimestamp > 0) {
			outState.putLong(PARCEL_DATA_TIMESTAMP, this.mDataReceivedTimestamp);
		}

		outState.putParcelable(PARCEL_LIST_TOP, this.mTop);
	}

	// Called on every loadData; returning null makes loadData show an error toast and drop
	// mListData.
	public abstract EABaseAdapter getAdapter();

	@SuppressWarnings("unchecked")
	@Override
	public void dataReceived(EAWidget widget) {
		if (widget == null || widget.getChildren() == null
				|| widget.getChildren().size() <= 0) {
			// Request failure
			Log.i(EAConstants.EA_LOG_TAG, "User failed to receive data for "
					+ this.getClass().getName());
			handleNetworkingException("Failed to retrieve data.");
		} else {
			this.mListData = (ArrayList<? extends EAObject>) widget.getChildren();
			this.mDataReceivedTimestamp = new Date().getTime();

			// A single root already opened keeps its path when the data comes again
			if (!this.mDisallowDeeplink && this.mTop == null) {
				attemptDeeplink();
			}

			loadData();
		}
	}

	// && binds tighter than ||, so this is true for an empty path, or for "0." only while mTop is
	// set; "0." with mTop null is not the root, and the arrow shows.
	public boolean dataIsAtRoot() {
		return this.mIndexPath.equalsIgnoreCase("")
				|| this.mIndexPath.equalsIgnoreCase("0.") && this.mTop != null;
	}

	// Only the first id is compared, and only against top-level items, not the current level. On a
	// match that id is removed from the list passed in and the item opens as a leaf. Callers must
	// pass a non-empty list, which loadData checks. With no match, the list itself is not rebuilt.
	public void hasMessageTraitObjectIds(ArrayList<String> traitIds) {
		for (EAObject obj : this.mListData) {
			// Try the traitId of the first object
			if (obj.getWidgetTraitID().equals((traitIds.get(0)))) {
				traitIds.remove(0);
				pushLeafView(obj, true);
				return;
			}
		}

		// The message doesn't belong to this list, so notify the user
		Toast.makeText(getActivity(), "The message could not be loaded.",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onBackButtonPressed() {
		// If we were able to backtrack, let the calling activity know
		boolean ret = true;

		// Attempt to backtrack in this fragment's list if we are not at its root
		if (!dataIsAtRoot()) {
			// For example, "1.3." becomes "1." and "1." becomes "". Because "0." with mTop counts
			// as the root, back never leaves a deeplinked single root.
			this.mIndexPath = removeLastPath(this.mIndexPath);

			// Drops the last "/name" segment that pushBranchView added; a slash at index 0 or no
			// slash leaves the path unchanged.
			int lastSlash = this.mFragmentPath.lastIndexOf("/");

			if (lastSlash > 0) {
				this.mFragmentPath = this.mFragmentPath.substring(0,
						lastSlash);
			}

			// Show or hide "home" button arrow
			if (dataIsAtRoot()) {
				this.mParentActivity.homeButtonHideArrow();
			} else {
				this.mParentActivity.homeButtonShowArrow();
			}

			loadData();
		} else {
			ret = false;
		}

		return ret;
	}

	@Override
	public boolean onHomeButtonPressed() {
		// If we were able to backtrack, let the calling activity know
		boolean ret = false;

		if (!dataIsAtRoot()) {
			if (this.mTop == null) {
				this.mIndexPath = "";
			} else {
				this.mIndexPath = "0.";
			}

			int firstSlashPosition = this.mFragmentPath.indexOf("/");

			if (firstSlashPosition > 0) {
				this.mFragmentPath = this.mFragmentPath.substring(0,
						firstSlashPosition);
			}

			// Back at the root of this fragment, so no arrow is visible
			this.mParentActivity.homeButtonHideArrow();

			// Load new data set
			loadData();

			ret = true;
		}

		return ret;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EAObject object = this.mListAdapter.getItem(position);

		if (object.getChildren() == null || object.getChildren().isEmpty()) {
			pushLeafView(object, true);
		} else {
			pushBranchView(position, object, true);
		}
	}

	@Override
	public void onPageSelected() {
		super.onPageSelected();

		// The override keeps the arrow visible even at the root.
		if (this.mAlwaysShowHomeArrowOverride) {
			this.mParentActivity.homeButtonShowArrow();
		} else {
			if (dataIsAtRoot()) {
				this.mParentActivity.homeButtonHideArrow();
			} else {
				this.mParentActivity.homeButtonShowArrow();
			}
		}
	}

	protected void handleNetworkingException() {
		// The controller exists only after onCreateView, so a failure before that skips hiding it.
		if(this.mProgressViewController != null) {
			this.mProgressViewController.hide();
		}
		
		this.mListData = null;
	}

	protected void handleNetworkingException(String specificMessage) {
		handleNetworkingException();

		// No toast is shown once the fragment is detached from its activity.
		if (getSherlockActivity() != null) {
			Toast.makeText(getSherlockActivity(), specificMessage,
					Toast.LENGTH_LONG).show();
		}
	}

	// The first segment indexes mListData and each later one indexes the previous node's children.
	// Example "1.3.": split drops the trailing empty string, giving ["1","3"], then
	// mListData.get(1).getChildren().get(3). A non-numeric segment or an index out of range
	// throws.
	private final EAObject findDataObject(String indexPath) {
		String[] sections = indexPath.split("\\.");

		EAObject tree = this.mListData.get(Integer.valueOf(sections[0]));

		for (int i = 1; i < sections.length; ++i) {
			int pos = Integer.valueOf(sections[i]);
			tree = tree.getChildren().get(pos);
		}

		return tree;
	}

	protected void hideProgressIndicator() {
		this.mProgressViewController.hide();
	}

	protected void showProgressIndicator() {
		this.mProgressViewController.show();
	}

	public String getRowDetailText(EAObject dataObject) {
		return dataObject.getObjectDescription();
	}

	// A non-empty thumbnail URL is handed to the networking manager to load into imgView;
	// otherwise a placeholder from the app's assets is set. If that throws a RuntimeException, the
	// ImageView keeps whatever bitmap it already showed.
	public void getRowImage(EAObject dataObject, ImageView imgView,
			RoundedImageView.RowPosition rowPos) {
		// Download the thumbnail asynchronously
		if (dataObject.getImageThumbnailURL() != null
				&& !dataObject.getImageThumbnailURL().equals("")) {
			String imgURL = dataObject.getImageThumbnailURL();
			this.mParentActivity.getNetworkingManager().requestDataAsImage(
					this.getActivity(), imgURL, imgView, true, rowPos);
		} else {
			// No image is available. Instead, we give a simple placeholder.
			EABaseApplication baseApp = ((EABaseApplication) this
					.getActivity().getApplication());

			try {
				imgView.setImageBitmap(baseApp.getAssetManager()
						.getImageFileAsBitmap(
								this.getActivity(),
								this.mParentActivity.getRootResourceDirectory(),
								"icons/noImage@2x.png",
								this.mParentActivity.getCurrentVirtualApp()
										.getVirtualAppID()));
			} catch (RuntimeException rex) {
				// The placeholder icon may be missing; leave the image unset.
			}
		}
	}

	public String getRowText(EAObject dataObject) {
		return dataObject.getObjectName();
	}

	public abstract String toHTML(EAObject model);

	// The default ignores dataObject and derives the leaf class from the module class name, e.g.
	// "News" gives "NewsWebViewFragment" in the modules.fragments package.
	protected String getLeafClassName(EAObject dataObject) {
		return "com.solberen.android.easyapp.modules.fragments."
				+ this.mModuleClassName + "WebViewFragment";
	}

	// Lets subclasses add to or replace the leaf arguments; the default returns the same bundle.
	protected Bundle getLeafArgsBundle(EAObject dataObject, Bundle bundle) {
		return bundle;
	}

	private WebView mWebView;

	protected EAListViewFragment.ViewStatus getViewStatus() {
		return (this.mWebView == null || this.mWebView.getVisibility() != View.VISIBLE ? (this.mWebView == null
				|| this.mWebView.getVisibility() != View.INVISIBLE ? EAListViewFragment.ViewStatus.NONE
				: EAListViewFragment.ViewStatus.LISTVIEW)
				: EAListViewFragment.ViewStatus.WEBVIEW);
	}

	// Acts only when there is exactly one top-level item, and mListData must be non-null. A
	// childless item is shown as HTML in the WebView laid over the list; an item with children
	// becomes mTop and is entered at index 0, giving path "0.".
	private boolean attemptDeeplink() {
		boolean deeplinkSuccessful = false;

		if (this.mListData.size() == 1) {
			if (this.mListData.get(0).getChildren() == null
					|| this.mListData.get(0).getChildren().size() == 0) {
				this.mWebView.setVisibility(View.VISIBLE);
				this.mListView.setVisibility(View.INVISIBLE);
				this.mWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// tel: and mailto: links open a dialer or mail chooser, .pdf links load in
						// this WebView through an online document viewer, and .mp3 links offer an
						// audio player. Any other URL goes to an external app through ACTION_VIEW.
						// Returning true stops the WebView from navigating on its own.
						if (url.startsWith("tel:")) {
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri
									.parse(url));
							startActivity(Intent.createChooser(intent, "Call"));
						} else if (url.startsWith("mailto:")) {
							Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
									.parse(url));
							startActivity(Intent.createChooser(intent,
									"Send Email"));
						} else if (url.endsWith(".pdf")) {
							mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url="
									+ url);
						} else if (url.endsWith(".mp3")) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse(url), "audio/*");
							startActivity(Intent.createChooser(intent,
									"Listen"));
						} else {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(url));
							startActivity(intent);
						}

						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						// The progress indicator follows each page load, including the viewer
						// pages loaded for PDF links.
						mProgressViewController.hide();
					}

					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						mProgressViewController.show();
					}
				});
				try {
					// Looked up by reflection; if the method is missing or the call fails, the
					// exception is caught and the WebView keeps its default layer type.
					Method setLayerTypeMethod = this.mWebView.getClass()
							.getMethod("setLayerType", Integer.TYPE,
									Paint.class);
					setLayerTypeMethod.invoke(this.mWebView, View.LAYER_TYPE_SOFTWARE, null);
				} catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
				}

				this.mWebView.getSettings().setSupportZoom(false);
				this.mWebView.getSettings().setBuiltInZoomControls(false);
				this.mWebView.getSettings().setJavaScriptEnabled(true);
				this.mWebView.requestFocus(View.FOCUS_DOWN);
				// Focus is given to the WebView on press and release so its page elements can take
				// keyboard input.
				this.mWebView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_UP:
								// If it isn't focued, set it to focus on next
								// click
								if (!v.hasFocus()) {
									v.requestFocus();
								}
						}

						// in all cases, do NOT consume the event
						return false;
					}
				});

				// Renders the same single item through renderHTML.
				renderHTML();
				deeplinkSuccessful = true;
			} else {
				// mTop must be set before the push so that dataIsAtRoot treats the resulting "0."
				// path as the root and hides the arrow.
				this.mTop = this.mListData.get(0);
				pushBranchView(0, this.mListData.get(0), false);
				deeplinkSuccessful = true;
			}
		}

		return deeplinkSuccessful;
	}

	// Expired once more than 12 hours have passed; data stamped at time T is still fresh at T +
	// 43,200,000 ms and expired one millisecond later.
	protected boolean cacheExpired() {
		boolean expired = false;

		long currentTimestamp = new Date().getTime();

		if (currentTimestamp - this.mDataReceivedTimestamp > CACHE_LIFESPAN_MILLISECONDS) {
			expired = true;
		}

		return expired;
	}

	protected void loadData() {
		// Pending notification messages for this module take priority: the matching item opens as
		// a leaf, and the list is not rebuilt.
		ArrayList<String> messageTraitIdList = this.mParentActivity
				.getNotificationManager().getMessagesForModule(this.mModuleID);

		if (messageTraitIdList != null && messageTraitIdList.size() > 0) {
			hasMessageTraitObjectIds(messageTraitIdList);
		} else {
			// The old adapter is cleared before it is replaced, so its rows don't linger.
			if (this.mListAdapter != null) {
				this.mListAdapter.clear();
			}

			this.mListAdapter = getAdapter();
			
			if (this.mListAdapter == null) {
				if(this.getActivity() != null) {
					Toast.makeText(this.getActivity(), "Error loading data. Re-enter this screen to retry.", Toast.LENGTH_LONG).show();
				}
				
				this.mListData = null;
			} else {
				this.mListView.setAdapter(this.mListAdapter);
				this.mListView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				this.mListView.setOldCount(0);
				this.mListView.invalidate();

				if (this.mListAdapter == null) {
					if(this.getActivity() != null) {
						Toast.makeText(this.getActivity(), "Error loading data.", Toast.LENGTH_LONG).show();
					}
					
					String message = "ListAdapter was null.";
					Log.e(EAConstants.EA_LOG_TAG, message);
				} else {
					// The current level is resolved here, so every path change followed by
					// loadData changes what the list shows.
					ArrayList<? extends EAObject> m_data = retrieveChildrenFromIndexPath(this.mIndexPath);

					for (EAObject model : m_data) {
						this.mListAdapter.add(model);
					}

					// Refreshes the options menu for the new level when an activity is attached.
					if (getSherlockActivity() != null) {
						getSherlockActivity().supportInvalidateOptionsMenu();
					}
					this.mListView.getDivider().invalidateSelf();

					hideProgressIndicator();
				}
			}
		}
	}

	// Appends the index and a period, e.g. "2." plus position 0 gives "2.0.", and appends "/name"
	// to the fragment path, which is then reported through sendTrackerScreen.
	protected void pushBranchView(int pos, EAObject nextObject,
			boolean placeInBackstack) {
		this.mIndexPath += pos + ".";

		this.mFragmentPath += "/" + nextObject.getObjectName();
		this.mParentActivity.sendTrackerScreen(this.mFragmentPath);

		// Show or hide "home" button arrow
		if (!dataIsAtRoot()) {
			this.mParentActivity.homeButtonShowArrow();
		} else {
			this.mParentActivity.homeButtonHideArrow();
		}
		
		loadData();
	}
	
	// Leaves mIndexPath unchanged, so coming back shows the same level. The leaf receives the
	// object under "data", the extended fragment path and the module fields, and the two hooks
	// choose its class and final arguments.
	protected void pushLeafView(EAObject nextObject, boolean placeInBackStack) {
		this.mParentActivity.homeButtonShowArrow();
		
		Bundle args = new Bundle();
		args.putParcelable("data", nextObject);

		if (this.mFragmentPath != null) {
			args.putString("fragmentPath", this.mFragmentPath + "/"
					+ nextObject.getObjectName());
		}

		args.putString("moduleClassName", this.mModuleClassName);
		args.putString("moduleIdentifier", this.mModuleIdentifier);
		args.putString("moduleID", this.mModuleID);
		args.putBoolean("moduleNetworkCacheEnabled",
				this.mModuleNetworkCacheEnabled);
		args.putString("moduleTitle", this.mModuleTitle);
		String moduleLeafFragmentClassName = getLeafClassName(nextObject);
		Bundle childArgs = getLeafArgsBundle(nextObject, args);
		this.mParentActivity.loadFragment(this, moduleLeafFragmentClassName,
				childArgs);
	}

	// Renders the single data object into the WebView
	protected void renderHTML() {
		// Requires mListData to hold at least one item; only the first is rendered.
		String webViewHTML = toHTML(this.mListData.get(0));

		// Inject css and lay out webview
		StringBuffer buf = new StringBuffer();
		buf.append("<html><head>");

		// toggle flips an element between display block and none. On load it runs for 'hidden':
		// its inline display starts as '', not 'block', so it becomes 'block', which overrides any
		// stylesheet rule that hides it.
		buf.append("<script language=\"javascript\" type=\"text/javascript\">function toggle(id) { "
				+ "var state = document.getElementById(id).style.display; "
				+ "if (state == 'block') { "
				+ "document.getElementById(id).style.display = 'none'; "
				+ "} else { "
				+ "document.getElementById(id).style.display = 'block' "
				+ "} "
				+ "}; "
				+ "window.onload = function WindowLoad(event) { "
				+ "toggle('hidden'); "
				+ "}"
				+ "</script>");

		// Generic stylesheet
		buf.append("<link href='"
				+ EAAssetManager
						.getWebViewBaseURL(this.mParentActivity
								.getCurrentVirtualApp().getVirtualAppID())
				+ "style.css' ");
		buf.append("rel='stylesheet' type='text/css' /></head><body>");

		// Module specific css classes
		buf.append("<div class='" + this.mModuleClassName + "'><div class='"
				+ this.mModuleClassName + "_" + this.mModuleID + "'>");
		buf.append("<div id='hidden'>");
		buf.append(webViewHTML);
		buf.append("</div></div></div></body></html>");
		this.mWebView.loadDataWithBaseURL(EAAssetManager
				.getWebViewBaseURL(this.mParentActivity.getCurrentVirtualApp()
						.getVirtualAppID()), buf.toString(), "text/html",
				"UTF-8", null);
		// A transparent background lets the fragment's own background show through.
		this.mWebView.setBackgroundColor(Color.TRANSPARENT);
	}

	// Example "1.3.": the last period is at 3 and the one before it at 1, giving "1.". For "1."
	// the search before index 1 finds nothing, giving "". A string without a period, or whose only
	// period is at index 0, also gives "".
	private String removeLastPath(String indexPath) {
		int lastPeriod = indexPath.lastIndexOf(".");

		if (lastPeriod > 0) {
			int secondToLastPeriod = indexPath.lastIndexOf(".", lastPeriod - 1);

			if (secondToLastPeriod > -1) {
				return indexPath.substring(0, secondToLastPeriod + 1);
			}
		}

		return "";
	}
}
