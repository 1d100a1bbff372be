/*
 * Converts a list of MyFile objects to a JSON string with Gson and back.
 */
package com.landelio.noty.notepad.data.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landelio.noty.notepad.models.MyFile;

import java.util.ArrayList;
import java.util.List;

public class FileListConverter {
    public static List to(String data){
        Gson gson=new Gson();
        // The anonymous TypeToken keeps the ArrayList<MyFile> element type at runtime, so Gson
        // builds MyFile objects for the items.
        return gson.fromJson(data,new TypeToken<ArrayList<MyFile>>(){}.getType());
    }

    public static String fromFileList(List<MyFile> files){
        return new Gson().toJson(files);
    }
}
