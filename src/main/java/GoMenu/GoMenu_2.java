/*
 * Implements a drop-down navigation menu component for a page-layout host. onInstall sets empty
 * defaults. onDrop places a picture placeholder and runs GoMenuWizard to fill the parallel
 * linkNames and linkURLs vectors. PropertyListener reads and writes those settings by localized
 * property name, and onPublish turns them into an HTML form with a select list and a JavaScript
 * navigation function. The vectors and assetMan used by the other methods are created in
 * onInstall.
 */
package GoMenu;

import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawPicture;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DNode;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;
import com.netobjects.nfx.sitebrowser.SiteBrowser;
import com.netobjects.nfx.util.ComponentExceptionHandler;

import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

public class GoMenu_2 extends com.netobjects.nfc.api.ComponentApp {

	static final long serialVersionUID = 4447468216423207420L;

	/**
	 * Receives exceptions caught in onDrop and is shared with the SiteBrowser and wizard; being
	 * transient it is not serialized, so onDrop checks it for null before use.
	 */
	transient ComponentExceptionHandler dmHandler = new ComponentExceptionHandler(null);

	/**
	 * Item count that onInspect, onPublish, onFinalize and PropertyListener loop to, reading
	 * elements 0 to numLinks-1 of linkNames and linkURLs.
	 */
	int numLinks;
	Vector linkNames;
	/**
	 * Raw link strings from the wizard, read at the same index as linkNames when onDrop builds
	 * linkURLs.
	 */
	Vector linkTemp;
	/**
	 * Per item, "" for no link or a string that onPublish and onFinalize pass to Integer.parseInt
	 * as an asset id.
	 */
	Vector linkURLs;
	String menuButtonText;
	/**
	 * Asset id of the image-button graphic, added in onDrop or set through the Button_Image
	 * property.
	 */
	int menuIconFile;
	
	/**
	 * 0 gives a text button, 1 an image button, 2 navigation on selection change with no button.
	 */
	int componentAppearance;
	
	// Limit the number of allowable links in the menu.
	int MaxLinks;
	
	transient GoMenuWizard wizard;

	DAssetManager assetMan;
	IDInspector spect;
	DDrawPicture theComponent;

	/**
	 * Set in onDrop from the placeholder picture; onFinalize builds the go.gif path from it.
	 */
	String codebase;
	
	protected void onFinalize()
	{
		// Release all the assets.
		for(int i=0;i<numLinks;i++)
		{
			// Items with an empty URL never got an asset, so there is nothing to remove for them.
			if(!linkURLs.elementAt(i).equals(""))
				assetMan.RemoveAsset(Integer.parseInt((String)linkURLs.elementAt(i)));
		}
		// AddAsset is called here to get an id for the go.gif image that RemoveAsset can take.
		int asset = assetMan.AddAsset(codebase+"go.gif", "Image", "");
		assetMan.RemoveAsset(asset);
		assetMan.RemoveAsset(asset);
		assetMan.RemoveAsset(menuIconFile);
		assetMan.RemoveAsset(menuIconFile);
	}

	protected void finalize() throws Throwable
	{
		super.finalize();
		System.out.println("Finalizing the GoMenu");

		theComponent = null;
		assetMan = null;
		spect = null;
		releaseVector(linkNames); linkNames = null;
		releaseVector(linkTemp); linkTemp = null;
		releaseVector(linkURLs); linkURLs = null;
		dmHandler = null;
	}

	/**
	 * Calls release on each DNode element, then empties the vector; a null vector is ignored.
	 */
	protected void releaseVector(Vector v)
	{
		if(v != null) {
			for(int i=0;i<v.size(); i++)
				if(v.elementAt(i) instanceof DNode)
					((DNode)v.elementAt(i)).release();
			v.removeAllElements();
		}
	}

	public void onCopy()
	{

	}

	public void onDrop(DLayout theLayout, DRect theRect, int theState)
	{
		try	{

			// Any other state returns here, before the layout gets a component.
			if(theState!=1) return;

			// Create the component
			theComponent = new DDrawPicture();

			// Set the component image
			codebase = theComponent.getCodeBase();
			theComponent.setImageFile(codebase + "go.gif");

			// Set the component's title
			theComponent.setUsePictureText(true);
			theComponent.setPictureText(ResourceBundle.getBundle("GoMenu").getString("Component_Name"));

			// Set its size
			int compWidth = theRect.getRight()-theRect.getLeft();
			// Example: a 40 by 10 drop rectangle becomes 72 by 26 after the two checks below.
			int compHeight = theRect.getBottom() - theRect.getTop();

			// Make sure it's big enough to display in fusion.
			if(compWidth < 72)
				compWidth=72;
			if(compHeight < 26)
				compHeight=26; 
			// Right and bottom edges come from the top-left corner plus the clamped size, not from
			// the drop rectangle.
			theComponent.SetPositionRect(theRect.getLeft(), theRect.getTop(), theRect.getLeft()+compWidth, theRect.getTop()+compHeight);
			theComponent.setStretch(2);

			// Create the SiteBrowser before the dialog
			SiteBrowser preview = new SiteBrowser(codebase, codebase, dmHandler);
			preview.setBackground(Color.white);

			wizard = new GoMenuWizard(ResourceBundle.getBundle("GoMenu").getString("Component_Name"), dmHandler, preview, codebase, assetMan);
			// APPROVE_OPTION from showDialog accepts the wizard's data; any other result leaves the
			// links unchanged.
			if(GoMenuWizard.APPROVE_OPTION==wizard.showDialog(null))
			{
				linkTemp = wizard.getLinkData();	
				linkNames = wizard.getNameData();
				// Create the links
				for (int linkCount=0;linkCount<linkNames.size();linkCount++) {
					String  theURL = (String)linkTemp.elementAt(linkCount);
				
					// For the three wrapped forms the kept text is what lies between the last '('
					// and the last ')', e.g. "......internal(12)" adds "12".
					if(theURL.lastIndexOf("......internal(") != -1) {
						linkURLs.addElement(theURL.substring(theURL.lastIndexOf("(")+1,theURL.lastIndexOf(")")));
					} else if(theURL.lastIndexOf("......smart(") != -1) {
						linkURLs.addElement(theURL.substring(theURL.lastIndexOf("(")+1,theURL.lastIndexOf(")")));
					} else if(theURL.lastIndexOf("......file(") != -1) {
						linkURLs.addElement(theURL.substring(theURL.lastIndexOf("(")+1,theURL.lastIndexOf(")")));
					} else  {
						try {
							String theName = (String)linkNames.elementAt(linkCount);
							// Any other text is treated as an absolute URL and registered as an
							// external link asset. A URL that java.net.URL refuses is logged and
							// kept as "" (no link), so linkURLs stays in step with linkNames.
							URL theURLPointer = new URL(theURL);
							linkURLs.addElement(Integer.toString(assetMan.createExternalLinkAsset(theURLPointer, theName)));

						} catch (MalformedURLException exception) {
							exception.printStackTrace();
							linkURLs.addElement("");
						}
					}
				}	

				// Set the number of links, appearance and button text and icons.
				this.numLinks = linkNames.size();
				this.componentAppearance = wizard.getAppearance();
				this.menuButtonText = wizard.getButtonText();
				this.menuIconFile = assetMan.AddAsset(wizard.getButtonGraphic(), "Image", "");
			}
			// Detach the wizard from its parent
			if(wizard.getParent() !=null)
				wizard.getParent().remove(wizard);

		} catch(Throwable e) {
			// Any failure in setup or the wizard is printed and passed to dmHandler rather than
			// thrown to the host.
			e.printStackTrace();
			if(dmHandler != null) 
				dmHandler.handleException(e); }

		// Reached after a caught exception as well, so a component created before the failure is
		// still added.
		theLayout.AddObject(theComponent);
	}

	protected void onImport()
	{

	}

	/**
	 * Property names and types are pushed in step, one Set on each array per property; the names
	 * must match the ones PropertyListener compares.
	 */
	public void onInspect(com.netobjects.nfc.api.CStringArray property, com.netobjects.nfc.api.CStringArray type)
	{
		
		// First insert the appearance property.
		property.Set(ResourceBundle.getBundle("GoMenu").getString("Button_Format"));
		type.Set("Set("+ResourceBundle.getBundle("GoMenu").getString("Button_Format_List")+")");
		
		// Text buttons will get a Text_Button property.
		if(this.componentAppearance==0) {
			property.Set(ResourceBundle.getBundle("GoMenu").getString("Button_Text"));
			type.Set("String");
		// Graphical buttons will get a Button_Graphic property.
		} else if(this.componentAppearance==1) {
			property.Set(ResourceBundle.getBundle("GoMenu").getString("Button_Image"));
			type.Set("Image");
		}
		
		property.Set(ResourceBundle.getBundle("GoMenu").getString("Number_of_Items"));
		type.Set("Collection");

		// Two properties per item, numbered from 1: item index 0 is "<URL_for_Item> 1" and
		// "<Text_for_Item> 1".
		for(int i=0;i<this.numLinks;i++)
		{
			property.Set(ResourceBundle.getBundle("GoMenu").getString("URL_for_Item")+" "+Integer.toString(i+1));
			type.Set("Link");
			property.Set(ResourceBundle.getBundle("GoMenu").getString("Text_for_Item")+" "+Integer.toString(i+1));
			type.Set("String");
		}
	}

	public String onInstall(DAssetManager m, String p)
	{
		this.componentAppearance = 0;
		this.linkNames = new Vector();
		this.linkURLs = new Vector();
		this.numLinks = 0;
		// Upper bound that PropertyListener applies to Number_of_Items.
		this.MaxLinks = 50;
		this.menuButtonText = "";

		this.assetMan = m;
		return ResourceBundle.getBundle("GoMenu").getString("Component_Name");
	}

	public void onPublish(DAssetManager man, int level)
	{
		String bundleVal = ResourceBundle.getBundle("GoMenu").getString("Select_link");
		// Opens an HTML comment that setHTMLAfter closes with "-->" before the form, so the host's
		// own image tag is hidden and the form shows in its place.
		theComponent.setHTMLBefore("<!-- Comment out Fusion's HTML IMG tag");

		// Create a unique identifer for the javascript.
		String formID = "GMForm";
		String token = toString();
		// Example: a toString of "GoMenu.GoMenu_2@1a2b" gives the form and function name
		// GMForm1a2b.
		token = token.substring(token.lastIndexOf("@")+1);
		formID += token;

		String htmlTag = "<form name=\""+formID+"\"";
		// For image buttons the form's submit calls the navigation function.
		if(this.componentAppearance==1)
			htmlTag += " onsubmit=\""+formID+"Link()\" language=\"JavaScript\">";
		else
			htmlTag += ">";
		
		htmlTag += "<select name=\"GoMenu\"";
		
		// Appearance 2 navigates as soon as the selection changes.
		if(this.componentAppearance==2)
			htmlTag += " onchange=\""+formID+"Link()\" language=\"JavaScript\">";
		else
			htmlTag+=">";

		// The prompt option has an empty value, which the script ignores.
		htmlTag += "<option selected value>"+bundleVal+"</option>";

		for(int i=0;i<this.numLinks;i++)
		{
			String tempLinkURL = (String)this.linkURLs.elementAt(i);

			if(!tempLinkURL.equals(""))
			{
				// The asset id becomes a location relative to the page at this publish level; an
				// empty URL stays "" and selecting it does nothing.
				tempLinkURL = man.GetAssetRelativeLocation(Integer.parseInt(tempLinkURL), level, 1);
			}
			htmlTag += "<option value=\""+tempLinkURL+"\">"+this.linkNames.elementAt(i)+"</option>";
		}

		htmlTag += "</select>";
		
		// Appearance 2 gets no button after the list.
		if(this.componentAppearance==0){
			
			htmlTag += "<input type=\"BUTTON\" value=\""+this.menuButtonText+"\"";
			htmlTag += " onclick=\""+formID+"Link()\" language=\"JavaScript\">";
		
		} else if(this.componentAppearance==1){
			
			// return(false) stops the anchor from following "#".
			htmlTag += "<a href=\"#\" onclick=\""+formID + "Link(); return(false)\">";
			htmlTag += "<input type=\"IMAGE\" src=\""+man.GetAssetRelativeLocation(this.menuIconFile, level, 1);
			htmlTag += "\" alt=\"GO\" border=\"0\"></A>";
		
		} 
		htmlTag += "</form>";

		// The script reads the selected value; if it is not empty and the page is in a frame, it
		// climbs parents to window.top and sends values containing "://" to f.body, other values
		// to the top window; it then resets the selection to the prompt.
		htmlTag += "<script language=\"JavaScript\">"+
		"function "+formID+"Link() { "+
		"var a = document."+formID+".GoMenu.options["+
		"document."+formID+".GoMenu.selectedIndex].value +\"\";"+
		" if(a != '') { if(parent!=self) { var f = self; while(f!=window.top) { f = f.parent; } if(a.indexOf(\"://\")!=-1) {"+
		" f.body.location.href = a;}else{ window.top.location.href = a; }"+
		" }else{ window.top.location.href = a; }"+
		" document."+formID+".GoMenu.selectedIndex=0; } }</script>";

		theComponent.setHTMLAfter("--> "+htmlTag);
	}

	public void onUnInstall(DAssetManager man)
	{

	}

	public String PropertyListener(String property, String value, int what, int mode, IDInspector spectator)
	{

		// A what of 1 reads a property; any other value writes one.
		if(what!=1) {
			// set/update property name

			if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Number_of_Items")) == 0) {
				// A non-numeric value throws NumberFormatException out of this method; in range,
				// "75" becomes 50 and "-3" becomes 0.
				int newSize=Integer.parseInt(value,10);
				if (newSize < 0)
					newSize = 0;
				if (newSize > MaxLinks)
					newSize = MaxLinks;
				// Walks trailing items down from the old last index; growing only raises numLinks,
				// and the read branch pads the vectors later.
				for (int i = numLinks-1; i >= newSize; i--) {
					// delete
					if (!linkNames.elementAt(i).equals("")) {
						linkNames.removeElementAt(i);
					}
					if (!linkURLs.elementAt(i).equals("")) {
						linkURLs.removeElementAt(i);
					}
				}
				numLinks = newSize;
			} else if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Button_Format")) == 0) {
				this.componentAppearance = Integer.parseInt(value, 10);
			} else {
				
				// button specific text or image properties..
				if(this.componentAppearance==0)
				{
					if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Button_Text")) == 0) {
						// Only applied while the appearance is 0; in other appearances the value
						// is ignored.
						menuButtonText = new String (value);
					} 
				}
				else if (this.componentAppearance==1)
				{
					if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Button_Image")) == 0) {
						menuIconFile = Integer.parseInt(value,10);				
					}
				} 
				
				// item text and link url properties:
				for (int i=0;i<numLinks;i++) {
		
					if (value == null)
						value= new String("");

					if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Text_for_Item")+" "+Integer.toString(i+1)) == 0) {
						linkNames.setElementAt(value,i);
					}	

					if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("URL_for_Item")+" "+Integer.toString(i+1)) == 0) {
						linkURLs.setElementAt(value,i);
						// When an item has no text, its label defaults to the asset's name, which
						// needs the URL value to be a numeric asset id; an empty URL leaves it as is.
						if (linkNames.elementAt(i).equals("") && !value.equals(""))
							linkNames.setElementAt(assetMan.GetAssetName(Integer.parseInt((String)linkURLs.elementAt(i))),i);
					}	
				}	
			}
			// Every write reports a change to the inspector and returns "".
			if (spectator!=null)
				spectator.OnPropertyChanged(-1);
			return "";
		}
		
		// get property name

		// registered properties
		if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Number_of_Items")) == 0) {
			return Integer.toString(numLinks);
		} 
		if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Button_Format")) == 0) {
			return Integer.toString(this.componentAppearance);
		}
		
		// button/component specific properties
		if (this.componentAppearance==0)
		{
			if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Button_Text")) == 0) {
				return new String(menuButtonText);
			} 
		} 
	
		else if (this.componentAppearance==1) {
			
			if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Button_Image")) == 0) {
				return Integer.toString(menuIconFile);				
			}
		}

		// general properties
		for(int i=0;i<numLinks;i++)
		{
			if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("Text_for_Item")+" "+Integer.toString(i+1)) == 0) 
			{
				// Adds one "" when the vector is shorter than numLinks, so element i exists if the
				// lower items were read first.
				if(linkNames.size()<numLinks)
					linkNames.addElement("");
				return new String((String)linkNames.elementAt(i));
			}
			if (property.compareTo(ResourceBundle.getBundle("GoMenu").getString("URL_for_Item")+" "+Integer.toString(i+1)) == 0) 
			{
				if(linkURLs.size()<numLinks)
					linkURLs.addElement("");
				return new String((String)linkURLs.elementAt(i));
			}
		}

		// Unknown property names also notify the inspector and return "".
		if (spectator!=null)
			spectator.OnPropertyChanged(-1);
		return "";
	}
}
