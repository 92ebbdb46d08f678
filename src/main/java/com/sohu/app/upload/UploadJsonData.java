/*
 * Turns JSON replies from the upload service into VideoUploadEntity objects, and checks whether a
 * delete reply reports success. convert empties the shared videoSpaceList, walks the data.list
 * array and passes each element to convertToVideoUploadEntity, which appends to that list.
 * getVideoSpaceList returns the same list object, so the next convert call replaces its contents.
 * isDeleteSucceed and readJSonFile use no instance state.
 */
package com.sohu.app.upload;

import com.sohu.app.upload.entity.VideoUploadEntity;
import com.sohu.common.log.LogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadJsonData {

    //参数

    private final String DATA = "data";
    private final String LIST = "list";
    private final String ID = "id";
    private final String CUTCOVERURL = "cutCoverURL";
    private final String TITLE = "title";
    private final String UPLOADTIME = "uploadTime";
    private final String VIDEOLENGTH = "videoLength";
    private static final String STATUS = "status";

    /**
     * Filled by convert and returned as the same object by getVideoSpaceList, so a caller holding
     * it sees it change on the next convert.
     */
    private ArrayList<VideoUploadEntity> videoSpaceList = new ArrayList<VideoUploadEntity>();

    public UploadJsonData(){
    }

    /**
     * Copies each field only when its key is present, so a missing key keeps the entity's default
     * (videoId stays -1). The status is read as a string and parsed to int; status 10 or 11
     * returns before anything is appended.
     */
    private void convertToVideoUploadEntity(JSONObject jsonObj) throws JSONException{
        VideoUploadEntity task = new VideoUploadEntity();
        if (jsonObj.has(STATUS)){
            int s = 0;
            String sr = jsonObj.getString(STATUS);
            s = Integer.parseInt(sr);
            // entries with status 10 or 11 are not added to the list
            if (s == 10 || s == 11) {
                return;
            }
            task.setCurState(s);
        }
        // The id arrives as a string and is parsed to long.
        if (jsonObj.has(ID))
            task.setVideoId(Long.parseLong(jsonObj.getString(ID)));
        if (jsonObj.has(CUTCOVERURL))
            task.setCutCoverURL(jsonObj.getString(CUTCOVERURL));
        if (jsonObj.has(TITLE))
            task.setTitle(jsonObj.getString(TITLE));
        if (jsonObj.has(UPLOADTIME))
            task.setUploadtime(jsonObj.getString(UPLOADTIME));
        if (jsonObj.has(VIDEOLENGTH))
            task.setVideoLength(jsonObj.getString(VIDEOLENGTH));
        videoSpaceList.add(task);
    }

    /**
     *
     *@Title convert
     *@Description 将json格式的字符串转成相应的对象
     *@param jsonstr
     *@return void
     */
    public void convert(String jsonstr){
        // Clearing comes before the input check, so null or blank input leaves the list empty
        // instead of holding the previous result.
        videoSpaceList.clear();
        if (jsonstr == null || jsonstr.trim().equals("")){
            LogHelper.error("[VideoFatory]Error:bad parameter!");
            return;
        }
        try{
            // The untrimmed text must begin with '{'; text with leading whitespace or a top-level
            // array is not parsed, and the list stays empty.
            if (jsonstr.startsWith("{")){
                JSONObject jsonObj = new JSONObject(jsonstr);
                if (jsonObj.has(DATA)){
                    JSONObject dataobj = jsonObj.getJSONObject(DATA);
                    if (dataobj.has(LIST)){
                        JSONArray jsons = dataobj.getJSONArray(LIST);
                        // Example: a list of three elements where the second has status "10"
                        // leaves two entities, the first and the third.
                        for (int i = 0; i < jsons.length(); i ++ ){
                            JSONObject obj = jsons.getJSONObject(i);
                            convertToVideoUploadEntity(obj);
                        }
                    }
                }
            }
        }catch(JSONException jsone){
            // A JSONException ends the loop, but entities appended before the failing element stay
            // in the list.
            jsone.printStackTrace();
        }
    }

    public ArrayList<VideoUploadEntity> getVideoSpaceList(){
        return videoSpaceList;
    }

    /**
     * Returns true only when the text starts with '{', parses, and has a status that parses to 1.
     * For example {"status":"1"} gives true, while {"status":"0"}, a missing status or unparsable
     * JSON give false.
     */
    public boolean isDeleteSucceed(String jsonstr){
        boolean deleteSucceed = true;
        if (jsonstr == null || jsonstr.trim().equals("")){
            LogHelper.error("[VideoFatory]Error:bad parameter!");
            return false;
        }
        try{
            if (jsonstr.startsWith("{")){
                JSONObject jsonObj = new JSONObject(jsonstr);
                if (jsonObj.has(STATUS)) {
                    int status = Integer.parseInt(jsonObj.getString(STATUS));
                    if (status != 1) {
                        deleteSucceed = false;
                    }
                } else {
                    deleteSucceed = false;
                }
            } else {
                deleteSucceed = false;
            }
        }catch(JSONException jsone){
            jsone.printStackTrace();
            deleteSucceed = false;
        }
        return deleteSucceed;
    }
    /**
     *
     *@Title readJSonFile
     *@Description 读取json文件内容
     *@param filename
     *@return String
     */
    public String readJSonFile(String filename){
        // readLine drops line terminators, so the lines are joined with no separator; on
        // IOException the text read so far is returned, or an empty string.
        String line="", jsonstr="";
        try {
            InputStream bin = UploadJsonData.class.getResourceAsStream(filename);
            BufferedReader br = new BufferedReader(new InputStreamReader(bin));
            line = br.readLine();
            while(line!=null){
                jsonstr += line;
                line = br.readLine();
            }
            bin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonstr;
    }

}
