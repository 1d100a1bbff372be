package com.landelio.noty.notepad.data.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landelio.noty.notepad.models.ToDo;

import java.util.ArrayList;
import java.util.List;

public class TodoListConverter {
    public static List to(String data){
        Gson gson=new Gson();
        return gson.fromJson(data,new TypeToken<ArrayList<ToDo>>(){}.getType());
    }

    public String fromTodoList(List<ToDo> toDoList){
        return new Gson().toJson(toDoList);
    }
}
