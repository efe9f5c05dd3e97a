/*
 * Holds one API response object as a tree of names, descriptions, image URLs, IDs and display
 * flags, and lets it travel through an Android Parcel. The getters return the stored values,
 * except that the HTML getters rewrite text with links, and the image getters fall back to the
 * first child that has an image. Parcelling is positional: writeToParcel writes two flag bytes,
 * the children's class name, the children list and then seven strings. The Parcel constructor must
 * read them back in exactly that order. Non-empty children are rebuilt by reflectively calling
 * readChildren on a fresh instance of the named class.
 */
package com.solberen.android.easyapp.base.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.util.Log;

import com.solberen.android.easyapp.EAConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * BaseClass to represent responses to object calls in the API
 * Also implements the Parcelable interface so this class can be passed around between Activities
 */
public class EAObject implements Parcelable {
	
	/**
	 * The Android Parcelable contract needs this creator, and it rebuilds objects through the
	 * protected Parcel constructor. It always produces a plain EAObject, even when the data was
	 * written by a subclass.
	 */
	public static final Parcelable.Creator<EAObject> CREATOR = new Parcelable.Creator<EAObject>() {
		public EAObject createFromParcel(Parcel in) {
			return new EAObject(in);
		}

		public EAObject[] newArray(int size) {
			return new EAObject[(size)];
		}
	};
	
	private String childrenClassName;
	/**
	 * This may be null. writeToParcel and the image getters treat null and empty the same way.
	 */
	private ArrayList<? extends EAObject> children;
	private String imageURL;
	private String imageThumbnailURL;
	private String objectDescription;
	private String objectName;
	private String traitID;
	private String widgetID;
	private String widgetTraitID;
	
	/**
	 * Both flags are parcelled as one byte each, written as 1 or 0. The field-setting constructor
	 * leaves them false.
	 */
	private boolean hideDetailText = false;
	private boolean hideThumbnail = false;
	
	public ArrayList<? extends EAObject> getChildren() {
		return children;
	}
	
	public String getChildrenClassName() {
		return childrenClassName;
	}
	public boolean getHideDetailText() {
		return hideDetailText;
	}

	public boolean getHideThumbnail() {
		return hideThumbnail;
	}
	/**
	 * The description is parsed as HTML and flattened to plain text, which drops the original
	 * markup. Linkify then marks every pattern type it knows, and the result is serialised back to
	 * HTML so detected links become anchors. A null description gives the HTML of an empty string.
	 */
	public String getHTMLObjectDescription() {
		CharSequence sequence = this.getObjectDescription() != null ? Html.fromHtml(this.getObjectDescription()) : "";
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence.toString());
        Linkify.addLinks(strBuilder, Linkify.ALL);
        return Html.toHtml(strBuilder);
	}
	
	/**
	 * This works the same way as getHTMLObjectDescription, applied to the name.
	 */
	public String getHTMLObjectName() {
		CharSequence sequence = this.getObjectName() != null ? Html.fromHtml(this.getObjectName()) : "";
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence.toString());
        Linkify.addLinks(strBuilder, Linkify.ALL);
        return Html.toHtml(strBuilder);
	}
	
	/**
	 * When this object's own URL is null or empty, the first child with a non-empty URL wins. The
	 * call recurses, because each child applies the same fallback to its own children. For
	 * example, an empty own URL with children [A: null and no children, B: "x"] returns "x". The
	 * method never returns null, only "".
	 */
	public String getImageURL() {
		if ((imageURL == null || imageURL.equalsIgnoreCase("")) && children != null) {
			for(EAObject object : children) {
				if (object.getImageURL() != null && !object.getImageURL().equalsIgnoreCase("")) {
					return object.getImageURL();
				}
			}
		}
		
		return imageURL == null ? "" : imageURL;
	}

	/**
	 * This uses the same child fallback and null-to-empty rule as getImageURL, applied to the
	 * thumbnail URL.
	 */
	public String getImageThumbnailURL() {
		if ((imageThumbnailURL == null || imageThumbnailURL.equalsIgnoreCase("")) && children != null) {
			for(EAObject object : children) {
				if (object.getImageThumbnailURL() != null && !object.getImageThumbnailURL().equalsIgnoreCase("")) {
					return object.getImageThumbnailURL();
				}
			}
		}
		
		return imageThumbnailURL == null ? "" : imageThumbnailURL;
	}

	public String getObjectDescription() {
		return objectDescription;
	}
	
	public String getObjectName() {
		return objectName;
	}
	

	public String getTraitID() {
		return traitID;
	}
	
	
	public String getWidgetID() {
		return widgetID;
	}

	public String getWidgetTraitID() {
		return widgetTraitID;
	}
	
	public void setChildren(ArrayList<? extends EAObject> children) {
		this.children = children;
	}
	
	public void setChildrenClassName(String childrenClassName) {
		this.childrenClassName = childrenClassName;
	}
	
	public void setHideDetailText(boolean hideDetailText) {
		this.hideDetailText = hideDetailText;
	}

	public void setHideThumbnail(boolean hideThumbnail) {
		this.hideThumbnail = hideThumbnail;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	
	public void setImageThumbnailURL(String imageThumbnailURL) {
		this.imageThumbnailURL = imageThumbnailURL;
	}
	
	public void setObjectDescription(String objectDescription) {
		this.objectDescription = objectDescription;
	}
	
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	
	public void setTraitID(String traitID) {
		this.traitID = traitID;
	}

	public void setWidgetID(String widgetID) {
		this.widgetID = widgetID;
	}

	public void setWidgetTraitID(String widgetTraitID) {
		this.widgetTraitID = widgetTraitID;
	}
	public EAObject() { }
	protected EAObject(String childrenClassName,	ArrayList<? extends EAObject> children, String imageURL, String imageThumbnailURL, String objectDescription, String objectName, String traitID, String widgetID, String widgetTraitID) {
		this.childrenClassName = childrenClassName;
		this.children = children;
		this.imageURL = imageURL;
		this.imageThumbnailURL = imageThumbnailURL;
		this.objectDescription = objectDescription;
		this.objectName = objectName;
		this.traitID = traitID;
		this.widgetID = widgetID;
		this.widgetTraitID = widgetTraitID;
	}
	
	/**
	 * This reads fields in exactly the order writeToParcel writes them. Any change to one side
	 * must be mirrored in the other, or every later field is misread.
	 */
	protected EAObject(Parcel in) {
		//Read boolean of whether or not to hide detail text
		this.hideDetailText = in.readByte() == 1;
		//Read boolean of whether or not to hide thumbnail
		this.hideThumbnail = in.readByte() == 1;
		//Read class name of children object
		this.childrenClassName = in.readString();
		
		// An empty name marks the no-children case. writeToParcel still writes an empty typed list
		// there, so the list is consumed with the base creator to keep the parcel position
		// aligned. Children become an empty list, not null.
		if (this.childrenClassName.equals("")) {
			ArrayList<EAObject> theChildren = new ArrayList<EAObject>();
			in.readTypedList(theChildren, EAObject.CREATOR);
			this.children = theChildren;
		} else {
			//Read childClass
			Object childClass = null;
			
			// The named class must have an accessible no-argument constructor. If creation fails,
			// the error is logged and childClass stays null.
			try {
				childClass = Class.forName(childrenClassName).newInstance();
			} catch (InstantiationException e) {
				Log.e(EAConstants.EA_LOG_TAG, "InstantiationException unparceling children arraylist with classname" + childrenClassName);
			} catch (IllegalAccessException e) {
				Log.e(EAConstants.EA_LOG_TAG, "IllegalAccessException unparceling children arraylist with classname" + childrenClassName);
			} catch (ClassNotFoundException e) {
				Log.e(EAConstants.EA_LOG_TAG, "ClassNotFoundException unparceling children arraylist with classname" + childrenClassName);
			}
			
			try {
				// getMethod only finds public methods, so the child class must expose a public
				// readChildren(Parcel), as declared by EAParcelable.
				Method method = childClass.getClass().getMethod(
						"readChildren", Parcel.class);
				
				method.setAccessible(true);
				this.children = new ArrayList<EAObject>();
				// readChildren must consume exactly the typed list that writeToParcel wrote, or
				// the strings read after it go wrong. The returned list is cast without a type
				// check.
				this.children = (ArrayList<EAObject>) method.invoke(childClass, in);
			} catch (NoSuchMethodException e) {
				Log.e(EAConstants.EA_LOG_TAG, "NoSuchMethodException unparceling children arraylist with classname" + childrenClassName);
			} catch (InvocationTargetException e) {
				Log.e(EAConstants.EA_LOG_TAG, "InvocationTargetException unparceling children arraylist with classname" + childrenClassName);
			} catch (IllegalAccessException e) {
				Log.e(EAConstants.EA_LOG_TAG, "IllegalAccessException unparceling children arraylist with classname" + childrenClassName);
			}
		}
		//Read string of the image url
		this.imageURL = in.readString();
		//Read string of the image thumbnail url
		this.imageThumbnailURL = in.readString();
		//Read object description
		this.objectDescription = in.readString();
		//Read object name
		this.objectName = in.readString();
		//Read trait id
		this.traitID = in.readString();
		//Read widget id
		this.widgetID = in.readString();
		//Read Widget Trait ID
		this.widgetTraitID = in.readString();
	}
	
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		//Write boolean of whether or not to hide detail text
		out.writeByte((byte) (this.hideDetailText ? 1 : 0));
		//Write boolean of whether or not to hide thumbnail
		out.writeByte((byte) (this.hideThumbnail ? 1 : 0));
		//Write class of children
		if (this.children != null && this.children.size() > 0) {
			// This overwrites the field with the first child's runtime class, so only that class
			// is recorded. If children are of class Foo, Foo's full name is written, and on
			// reading a new Foo supplies readChildren.
			this.childrenClassName = this.children.get(0).getClass().getName();
			
			//Write class of children
			out.writeString(this.childrenClassName);
			//Write children to parcel object
			out.writeTypedList(this.children);
		} else {
			//Write nothing
			out.writeString("");
			//Write an empty list
			out.writeTypedList(new ArrayList<EAObject>());
		}
		//Write string of the image url
		out.writeString(this.imageURL);
		//Write string of the image thumbnail url
		out.writeString(this.imageThumbnailURL);
		//Write object description
		out.writeString(this.objectDescription);
		//Write object name
		out.writeString(this.objectName);
		//Write trait id
		out.writeString(this.traitID);
		//Write widget id
		out.writeString(this.widgetID);
		//Write widget trait id
		out.writeString(this.widgetTraitID);
	}
}
