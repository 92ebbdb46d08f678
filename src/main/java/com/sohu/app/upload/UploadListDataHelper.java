package com.sohu.app.upload;

import com.sohu.sohutvapp.plugin.MD5;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds request URLs for the upload service. Every call overwrites the instance fields, so the
 * fields always hold the last request built.
 */
public class UploadListDataHelper{

    private long t_value;
    private String m_value = "";
    private String userid_value = "";
    private String number_value = "0";
    private String size_value = "10"; // default is 10
    private String outType_value = "3";
    private String id_value = "";//file id
    private String passport_value = "";//passport
    private String sig_value = "";//request signature

    private String END = "SIGN_SALT_PLACEHOLDER";//const
    private String url = "http://api.upload.example/videinfo.jhtml?";
    private String getlist_param = "m={0}&userId={1}&number={2}&size={3}&outType={4}&t={5}";
    private String delete_param = "m={0}&userId={1}&id={2}&outType={3}&passport={4}&t={5}&sig={6}";
    /**
     *upload delete url:
     *http://api.upload.example/videinfo.jhtml?m=delete&userId=${userID}&id=${fileID}&
     *outType=3&passport=${passport}&t=${time}&sig=${sig}
     *sig is made as sign(passport + time + END)
     *
     *@param userid_value
     *@param id_value
     *@param passport_value
     *@return string   http: upload delete url 
     */
    public String getUploadDeleteUrl(String userid_value,String id_value,String passport_value){
        this.m_value = "delete";
        this.userid_value = userid_value;
        this.id_value = id_value;
        this.passport_value = passport_value;
        // Milliseconds since the epoch. The same t value goes into both the signature and the URL,
        // so both must use this one reading.
        t_value = (new Date()).getTime();
        sig_value = MD5.MD5Encode(this.passport_value + t_value + END);
        // MessageFormat inserts the strings unencoded. t is passed as a String because a number
        // argument would get locale grouping, e.g. 1234567 becoming "1,234,567".
        return MessageFormat.format(url + delete_param, this.m_value,this.userid_value,
                this.id_value,this.outType_value,this.passport_value,String.valueOf(this.t_value),this.sig_value);
    }

    /**
     *
     * @param userid_value string user id
     * @param number_value string, value of the number parameter
     * @return  string,url,upload list query url 
     */
    public String getUploadListUrl(String userid_value, String number_value){
        // List requests carry no signature; size is always 10 and outType 3 unless the fields are
        // changed.
        this.t_value = (new Date()).getTime();
        this.m_value = "list";
        this.userid_value = userid_value;
        this.number_value = number_value;
        return MessageFormat.format(url + getlist_param, this.m_value,this.userid_value,
                this.number_value, this.size_value ,this.outType_value,String.valueOf(this.t_value));
    }
}
