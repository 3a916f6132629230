/*
 * Holds the items of one checklist and persists them as JSON through FileStorage, one file per
 * list, named after its preview's creation time. Gson is set to write only @Expose fields, so a
 * saved file carries just the items, each with a title, a state and two timestamps. create() reads
 * the file back and relinks the preview, the context and each item's back reference, because the
 * JSON lacks them. A change to an item's state flows up through updateCounters into the
 * ListPreview counts and state. Clicks and list deletion are broadcast to static listeners that
 * all lists share.
 */
package appbase.studio8.checklistlib.data;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import appbase.studio8.checklistlib.R;
import appbase.studio8.sharelib.preferences.FileStorage;
import appbase.studio8.sharelib.utils.StringUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListData extends BaseObservable{
    private static final String TAG = "ListData";
    public static final String FileHeader="list";
    public static final String FileFolder="list";
    /**
     * Shared by every ListData: listeners added here hear about clicks in any list and the
     * deletion of any list, and nothing here removes them.
     */
    private static List<UpdateListener> updateListeners=new ArrayList<>();

    /**
     * With this setting, preview and context never reach the file and have to be restored after
     * loading.
     */
    private static Gson gson= new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    @Expose
    private List<ListItem> items=new ArrayList<>();

    private ListPreview preview;

    public static void addUpdateListener(UpdateListener listener){
        updateListeners.add(listener);
    }

    private String toJson(){
        return gson.toJson(this);
    }

    private static ListData fromJson(String json){
        return gson.fromJson(json,ListData.class);
    }

    public interface UpdateListener{
        void itemClicked(ListItem item);
        void listDeleted(ListPreview preview);
    }

    private Context context;

    private void setContext(Context context){
        this.context=context;
    }


    private String getFileName(){
        // Example: createTime 1000 gives "list1000.json", the same name ListPreview.getFileName()
        // builds.
        return FileHeader +getPreview().getCreateTime()+".json";
    }

    private String getFilePath(){
        // FileHeader doubles as the folder name, so the path is "list/list1000.json", in the same
        // folder ListDataUtil reads from.
        return FileHeader + File.separator +getFileName();
    }


    private static String getFileName(ListPreview previewItem){
        return FileHeader + previewItem.getCreateTime()+".json";
    }

    /**
     * Overwrites the whole file with the current items, so context must be set first, which both
     * constructors and create() do.
     */
    public void save(){
        FileStorage.getInstance(context).writeFile(getFilePath(),toJson());
    }

    /**
     * fileName is relative to the list folder. Returns null when the read gives empty content,
     * which ListPreview.getListData treats as a cue to start an empty list.
     */
    public static ListData create(Context context, String fileName, ListPreview preview){
        String json= FileStorage.getInstance(context).readFile(FileHeader+ File.separator+fileName);
        ListData data=null;
        if(StringUtil.isEmpty(json))
            return null;
        data=fromJson(json);
        // These links must be in place before any item calls save() or looks up colors and strings
        // through listData.context.
        data.setPreview(preview);
        data.setContext(context);
        for(ListItem item:data.getItems()){
            item.setListData(data);
        }
        return data;
    }

    public ListData(Context context, ListPreview previewItem){
        preview=previewItem;
        this.context=context;
    }

    public ListData(Context context, ListPreview previewItem,ListData copy){
        this(context,previewItem);
        for(int i=0;i<copy.getItems().size();i++){
            ListItem newItem=new ListItem(this);
            newItem.setTitle(copy.getItems().get(i).getTitle());
            items.add(newItem);
        }
    }

    @Bindable
    public List<ListItem> getItems() {
        // Replaces a null list with an empty one, for example when the JSON had no items entry.
        if(items==null){
            items=new ArrayList<>();
        }
        return items;
    }

    @Bindable
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Bindable
    public ListPreview getPreview() {
        return preview;
    }

    @Bindable
    public void setPreview(ListPreview preview) {
        this.preview = preview;
    }

    /**
     * Listeners are told even when the file was already gone, and the in-memory items are left
     * unchanged.
     */
    public void delete(Context context){
        String path=FileStorage.getInstance(context).getFilePath(getFilePath());
        File file=new File(path);
        if(file.exists())
            file.delete();

        for(UpdateListener l:updateListeners){
            l.listDeleted(preview);
        }
    }

    /**
     * Does not save; callers persist the list and the preview themselves.
     */
    public void addItem(ListItem item){
        getItems().add(item);

        updateCounters();
    }

    /**
     * Recounts item states in the preview, which may also switch the preview's own state, then
     * refreshes the bindings on this list.
     */
    public void updateCounters(){
        preview.updateCounters();
        notifyChange();
    }

    private void clickItem(ListItem item){
        for(UpdateListener l:updateListeners){
            l.itemClicked(item);
        }
    }



    /**
     * One checklist entry. clicked and listData are not serialized, and listData must be set
     * before save, setClicked or the resource lookups run.
     */
    public static class ListItem extends BaseObservable{
        @Expose
        private String title="";
        @Expose
        private ListPreview.State state=ListPreview.State.TODO;
        @Expose
        private long startTime=0;
        @Expose
        private long doneTime=0;

        private boolean clicked;

        private ListData listData;

        public ListItem(ListData listData){
            this.listData=listData;
            clicked=false;
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        @Bindable
        public void setTitle(String title) {
            // Every title change writes the owning list's file immediately.
            this.title = title;
            save();
        }

        public void setListData(ListData listData){
            this.listData=listData;
        }

        public void save(){
            listData.save();
        }

        @Bindable
        public boolean isClicked() {
            return clicked;
        }

        @Bindable
        public void setClicked(boolean clicked) {
            // Only true is broadcast to listeners; clearing the flag just stores false.
            this.clicked = clicked;
            if(clicked)
                listData.clickItem(this);
        }

        @Bindable
        public long getStartTime() {
            return startTime;
        }

        @Bindable
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Bindable
        public String getStartTimeStr(){
            return getState() == ListPreview.State.TODO
                    ?""
                    :new SimpleDateFormat().format(new Date(startTime));
        }

        @Bindable
        public long getDoneTime() {
            return doneTime;
        }

        @Bindable
        public void setDoneTime(long doneTime) {
            this.doneTime = doneTime;
        }

        @Bindable
        public String getDoneTimeStr(){
            return state !=ListPreview.State.DONE
                    ?""
                    :new SimpleDateFormat().format(new Date(doneTime));
        }


        @Bindable
        public int getTextColor(){
            int color=0;
            switch (getState()){
                case TODO: color=listData.context.getResources().getColor(R.color.todo);break;
                case DOING: color=listData.context.getResources().getColor(R.color.doing);break;
                case DONE: color=listData.context.getResources().getColor(R.color.done);break;
                default: color=listData.context.getResources().getColor(R.color.todo);break;
            }
            return color;
        }

        public ListPreview.State getState(){
            return state;
        }

        @Bindable
        public String getStateName(){
            String str="";

            switch (state){
                case TODO: str=listData.context.getResources().getString(R.string.todo);break;
                case DOING: str=listData.context.getResources().getString(R.string.doing);break;
                case DONE: str=listData.context.getResources().getString(R.string.done);break;
                default:break;
            }
            return str;
        }

        public void setState(ListPreview.State state){
            // Choosing the current state again only refreshes the bindings; the times and the
            // counters stay unchanged.
            if(this.state==state){
                notifyChange();
                return;
            }
            this.state=state;
            switch (state){
                case TODO:
                    startTime=0; doneTime=0; break;
                case DOING:
                    startTime=new Date().getTime(); doneTime=0; break;
                case DONE:
                    doneTime=new Date().getTime(); break;
                default:break;
            }
            // The recount runs before the notify so the preview's counts and state match this
            // change. Nothing is saved here; the adapter's state menu saves afterwards.
            listData.updateCounters();
            notifyChange();

        }
    }


}
