/*
 * Keeps the app-wide list of ListPreview entries in an ObservableArrayList, loaded from
 * list/listpreview.json when init() runs and written back by saveList(). init(context) must run
 * before getInstance(), which otherwise returns null. search() checks each preview's title and,
 * through getListData, the titles of the items in each list.
 */
package appbase.studio8.checklistlib.data;

import android.content.Context;
import android.databinding.ObservableArrayList;

import appbase.studio8.sharelib.preferences.FileStorage;
import appbase.studio8.sharelib.utils.JsonUtil;
import appbase.studio8.sharelib.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListDataUtil {
    public static final String FileName = "listpreview.json";
    public static final String FileFolder = "list";

    private static ListDataUtil instance;

    /**
     * Each call replaces the instance and reloads the previews from disk.
     */
    public static void init(Context context){
        instance=new ListDataUtil(context);
    }

    public static ListDataUtil getInstance(){
        return instance;
    }

    private ListDataUtil(Context context){
        this.context=context;
        fileMgr= FileStorage.getInstance(context);
        listPreviews=new ObservableArrayList<>();
        loadListPreviews();
    }


    private void loadListPreviews(){
        // An empty or missing file leaves the preview list empty.
        String json= fileMgr.readFile(FileFolder+File.separator+ FileName);
        if(StringUtil.isEmpty(json))
            return;
        List<ListPreview> listPreviews=JsonUtil.fromJson(json,ListPreview[].class);
        for(ListPreview p:listPreviews){
            // Context is not stored in the JSON, but previews need it to load their items and to
            // look up resources.
            p.setContext(context);
            this.listPreviews.add(p);
        }
    }

    /**
     * Case-insensitive substring match, first on the list title and then on each item title; each
     * preview is added at most once. An empty query matches every list. Every check goes through
     * getListData, so lists not yet loaded are read from disk, and a list with no file gets an
     * empty one written.
     */
    public List<ListPreview> search(CharSequence cs){
        List<ListPreview> previews=new ArrayList<>();

        for(int i=0;i<listPreviews.size();i++){
            ListPreview preview=listPreviews.get(i);
            ListData listData=preview.getListData();
            if(listData.getPreview().getTitle().toLowerCase().contains(cs.toString().toLowerCase())){
                previews.add(preview);
                continue;
            }

            for(int j=0;j<listData.getItems().size();j++){
                if(listData.getItems().get(j).getTitle().toLowerCase().contains(cs.toString().toLowerCase())){
                    previews.add(preview);
                    break;
                }
            }

        }

        return previews;

    }

    public ObservableArrayList<ListPreview> getListPreviews(){
        return listPreviews;
    }

    private Context context;
    private FileStorage fileMgr;
    private ObservableArrayList<ListPreview> listPreviews;

    public void saveList(){
        String json= JsonUtil.toJson(listPreviews,true);
        FileStorage.getInstance(context).writeFile(ListDataUtil.FileFolder+File.separator+ ListDataUtil.FileName,json);
    }
}
