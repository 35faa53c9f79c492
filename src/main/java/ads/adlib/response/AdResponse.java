/*
 * Turns an ad server JSON object into public fields. The constructor copies the nested "ad" object
 * and its markup, draw type, click, impression, image and background colour strings, and leaves
 * each field at its default when its key is absent or JSON null.
 */
package ads.adlib.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {
	
	public JSONObject root = null;
	public JSONObject ad = null;
	
	public String adMarkup = null;
	public int drawType = 0;
	public String clickUrl = null;
	public String impressionUrl = null;
	public String imageUrl = null;
	public String backgroundColor = null;
		
	/**
	 * A null root leaves every field at its default. A present key whose value cannot be read as
	 * the requested type throws JSONException out of the constructor, so no half-filled object
	 * reaches the caller.
	 */
	public AdResponse(JSONObject root) throws JSONException {
		this.root = root;
		if(root != null) {
			if(!root.isNull("interval")) root.getInt("interval");
			if(!root.isNull("count")) root.getInt("count");
			if(!root.isNull("ad")) ad = root.getJSONObject("ad");
			if(ad != null) {
				if(!ad.isNull("adm")) adMarkup = ad.getString("adm");
				if(!ad.isNull("width")) ad.getInt("width");
				if(!ad.isNull("height")) ad.getInt("height");
				// drawType stays 0 when the ad object has no "drawtype" key.
				if(!ad.isNull("drawtype")) drawType = ad.getInt("drawtype");
				if(!ad.isNull("clk")) clickUrl = ad.getString("clk");
				if(!ad.isNull("imp")) impressionUrl = ad.getString("imp");
				if(!ad.isNull("img")) imageUrl = ad.getString("img");
				if(!ad.isNull("bgcolor")) backgroundColor = ad.getString("bgcolor");
				if(!ad.isNull("title")) ad.getString("title");
			}
		}
	}
}
