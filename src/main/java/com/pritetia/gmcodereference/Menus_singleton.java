/*
 * Holds the menu JSON parsed by the launcher in one eagerly created instance shared by both
 * activities. Its accessors read the "menus" and "files" arrays and the "topic_title" string from
 * that object. Each one catches any exception, prints it and returns an empty list or empty string
 * instead, so callers never see a parse or missing-key error.
 */
package com.pritetia.gmcodereference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class Menus_singleton {
    private static final Menus_singleton ourInstance = new Menus_singleton();
    /**
     * Prefix for turning a file name into an asset URL a WebView can load.
     */
    public String  ASSET_STRING="file:///android_asset/";
    public JSONObject  menus_data= new JSONObject();

    static Menus_singleton getInstance() {
        return ourInstance;
    }

    private Menus_singleton() {
    }
    public ArrayList<String> get_menu_titles(){
        ArrayList<String> menu_titles=new ArrayList<String>();
        try {
            JSONArray menus=menus_data.getJSONArray("menus");
            for (int i=0;i<menus.length();i++){
                menu_titles.add(menus.getString(i));
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return menu_titles;
    }
    public String get_menu_file(int pos){
        String url="";
        try {
             JSONArray files=menus_data.getJSONArray("files");
             url=ASSET_STRING+files.getString(pos);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return url;
    }
    /**
     * Returns the single "topic_title" value from the menu data whatever pos is passed.
     */
    public String get_topic(int pos){
        String topic_title="";

        try {
            topic_title=menus_data.getString("topic_title");

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return topic_title;
    }


}
