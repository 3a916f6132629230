/*
 * Holds the summary of one checklist: its title, overall state, timestamps, the name of its item
 * file and the item count for each state, all as @Expose fields kept in the preview list file.
 * getListData loads the ListData with the items only when first needed. updateCounters recounts
 * those items and derives the overall state from the counts. A title change saves the whole
 * preview list through ListPreviewAdapter; other changes rely on callers to save.
 */
package appbase.studio8.checklistlib.data;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import appbase.studio8.checklistlib.R;
import appbase.studio8.sharelib.preferences.FileStorage;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ListPreview extends BaseObservable{
    private static final String TAG = "ListPreview";
    @Expose
    private String title;
    @Expose
    private ListPreview.State state;
    @Expose
    private long createTime;
    @Expose
    private long startTime;
    @Expose
    private long doneTime;
    @Expose
    private String file;
    @Expose
    private int todoCount;
    @Expose
    private int doingCount;
    @Expose
    private int doneCount;

    private static FileStorage fileMgr;


    public enum State{
        TODO,
        DOING,
        DONE
    }

    private Context context;

    /**
     * createTime, in milliseconds, identifies the list, and the item file name is built from it
     * once here.
     */
    public ListPreview(Context context, String title){
        this.title=title;
        state= ListPreview.State.TODO;
        createTime=new Date().getTime();
        startTime=0;
        doneTime=0;
        file=getFileName();
        todoCount=0;
        doingCount=0;
        doneCount=0;
        this.context=context;
    }

    public ListPreview(Context context,String title,ListPreview listPreview){
        this(context,title);
        listData=new ListData(context,this,listPreview.getListData());
        todoCount=listPreview.getListData().getItems().size();
    }

    /**
     * Must match ListData's naming, because getListData loads the items file by this name.
     */
    public String getFileName(){
        return ListData.FileHeader +createTime+".json";
    }

    public long getCreateTime(){
        return createTime;
    }

    public void setContext(Context context){
        this.context=context;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public void setTitle(String title) {
        this.title = title;
        save();
        notifyChange();
    }

    @Bindable
    public ListPreview.State getState() {
        return state;
    }

    @Bindable
    public void setState(ListPreview.State state) {
        // Unlike ListItem.setState, setting the same state again does not refresh the bindings.
        if(this.state==state)
            return;
        this.state = state;
        switch (state){
            case TODO:
                startTime=0;
                doneTime=0;
                break;
            case DOING:
                startTime=new Date().getTime();
                doneTime=0;
                break;
            case DONE:
                doneTime=new Date().getTime();
                break;
            default:
                break;
        }
        notifyChange();
    }

    @Bindable
    public String getFile() {
        return file;
    }

    @Bindable
    public void setFile(String file) {
        this.file = file;
    }

    @Bindable
    public int getTodoCount() {
        return todoCount;
    }

    @Bindable
    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
        notifyChange();
    }

    @Bindable
    public int getDoingCount() {
        return doingCount;
    }

    @Bindable
    public void setDoingCount(int doingCount) {
        this.doingCount = doingCount;
        notifyChange();

    }

    @Bindable
    public int getDoneCount() {
        return doneCount;
    }

    @Bindable
    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
        notifyChange();

    }

    @Bindable
    public long getStartTime() {
        return startTime;
    }

    @Bindable
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        notifyChange();

    }

    /**
     * Writes every preview, not just this one, through the ListPreviewAdapter singleton, which
     * must already exist.
     */
    public void save(){
        ListPreviewAdapter.getInstance().saveList();
    }

    private ListData listData;

    public ListData getListData(){
        // A missing file gives an empty list, which is saved at once so the file exists for later
        // loads. context must be set before this runs.
        if(listData==null) {
            listData = ListData.create(context, getFileName(),this);
            if (listData == null) {
                listData = new ListData(context, this);
                listData.save();
            }
        }
        return listData;
    }

    @Bindable
    public int getTextColor(){
        int color=0;
        switch (getState()){
            case TODO: color=context.getResources().getColor(R.color.todo);break;
            case DOING: color=context.getResources().getColor(R.color.doing);break;
            case DONE: color=context.getResources().getColor(R.color.done);break;
            default: color=context.getResources().getColor(R.color.todo);break;
        }
        return color;
    }

    @Bindable
    public String getStateName(){
        String str= "";
        switch (getState()){
            case TODO: str=context.getResources().getString(R.string.todo);break;
            case DOING: str=context.getResources().getString(R.string.doing);break;
            case DONE: str=context.getResources().getString(R.string.done);break;
            default:break;
        }
        return str;
    }

    @Bindable
    public String getStartTimeStr(){
        return getState() == State.TODO
                ?""
                :new SimpleDateFormat().format(new Date(startTime));
    }

    public long getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(long doneTime) {
        this.doneTime = doneTime;
        notifyChange();
    }

    @Bindable
    public String getDoneTimeStr(){
        return state !=ListPreview.State.DONE
                ?""
                :new SimpleDateFormat().format(new Date(doneTime));
    }

    private void updateState() {
        if(listData.getItems().size()==0 || listData.getItems().size()==todoCount)
            this.setState(ListPreview.State.TODO);
        else if(listData.getItems().size()==doneCount)
            this.setState(ListPreview.State.DONE);
        else
            this.setState(ListPreview.State.DOING);

    }

    public void setListData(ListData listdata){
        listData=listdata;
    }

    /**
     * Counts the items currently in memory, then derives the state from the counts; nothing is
     * written to disk.
     */
    public void updateCounters(){
        int todoCounter=0;
        int doingCounter=0;
        int doneCounter=0;

        for(ListData.ListItem item:getListData().getItems()){
            switch (item.getState()){
                case TODO:todoCounter++;break;
                case DOING:doingCounter++;break;
                case DONE:doneCounter++;break;
                default:break;
            }
        }

        todoCount=todoCounter;
        doingCount=doingCounter;
        doneCount=doneCounter;

        notifyChange();
        updateState();
    }



}
