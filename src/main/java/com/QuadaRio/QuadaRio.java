package com.QuadaRio;

import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

//class for rest api call.
public class QuadaRio extends Thread {
    /*
        pageId  = giving current page-id to get next Network call.
        listerner : Activity will implement listerner response will return back on overried method
        nvp : object which having value ( on Network call)
        isPost : using for Get and Post method.
    */
    URL url;
    QuadaRioListener listener;   
    int pageId;
    private OutputStream os;
    HashMap<String,String> nvp;
    private String separator="";
    private String result="";
    private boolean isPost = true;
    //created intance Of Network Call.
    public QuadaRio(String urlString,QuadaRioListener listener,HashMap<String,String> nvp,int pageId,boolean isPost){
        // The constructor only prepares state, and nothing is sent until start() runs the thread.
        // A bad URL is printed and leaves url null.
        try{
            //Define URL
            url = new URL(urlString); 
            System.out.println("URL"+urlString);
        }catch(Exception e){
            e.printStackTrace();
        }

        //Define value
        try {
            this.listener =listener;
            this.pageId=pageId;
            this.nvp=nvp;
            this.isPost = isPost;
            
            try {
            	
                // This builds a form-style body, each key and value URL-encoded. separator is empty
                // before the first pair and "&" after it, so {a=1, b=2} gives "a=1&b=2" in HashMap
                // order. A null nvp is caught here and leaves result as "".
                for(Map.Entry<String, String> entry:nvp.entrySet()){
                    result=result +separator+URLEncoder.encode(entry.getKey(),"UTF-8")+"="+URLEncoder.encode(entry.getValue(),"UTF-8");
                    
                    Log.e("Params", "params "+entry.getKey()+" val4u "+entry.getValue());
                    if(separator.isEmpty())
                        separator="&";
                }
            } catch (Exception e) {
				System.out.println("nvp null");
			}
           

          
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //adding data to current json requestd object.
    public void withData(String jsonData) throws IOException
    {
    	// run() writes result as the body, so the JSON takes the form's place; call this before
    	// start().
    	result = jsonData;
    }
    //calling Rest api call on Thread.
    public void run() {

    	// This gives this worker thread its own Looper, which the catch-all branch below enters
    	// with loop().
    	Looper.prepare();

        HttpURLConnection con = null;
        String currentLine = "";
        try {
            // A GET carries the form in its query instead, and its body goes nowhere.
            URL target = isPost || result.isEmpty() ? url : new URL(url + "?" + result);
            con = (HttpURLConnection) target.openConnection();
            if(isPost)
            {
            	con.setRequestMethod("POST");
            }
            con.setDoOutput(isPost);
            con.setDoInput(true);
            os = isPost ? con.getOutputStream() : new ByteArrayOutputStream();

            // Get a BufferedWriter from the OutputStream
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));


                if(result!=null)
                    writer.write(result);
               writer.close();
            // getInputStream() completes the request. An HTTP error status surfaces here as an
            // IOException and ends in the IOException branch.
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            currentLine = "";
            String res= "";
            // Lines are joined with no separator, so line breaks in the body are dropped.
            while ((currentLine = br.readLine()) != null) {
                res =res+currentLine;
            }
            con.disconnect();
            os.close();
            // res starts as "" and is only appended to, so an empty body also reaches
            // sendResponse.
            if(res!=null){
                sendResponse(res,pageId);
                con.disconnect();
                os.close();  
            }
            else {
                sendError("No Data Found");
                done(con);
            }    
        } catch (ProtocolException e1) {

            e1.printStackTrace();
            try {
                done(con);
            } catch (IOException e) {
                e1.printStackTrace();
            }

            sendError("No Data Found");

        } catch (UnsupportedEncodingException e1) {

            e1.printStackTrace();
            try {
                done(con);
            } catch (IOException e) {
                e1.printStackTrace();
            }

            sendError("No Data Found");

        } catch (IOException e1) {

            e1.printStackTrace();
            try {
                done(con);
            } catch (Exception e) {
                e1.printStackTrace();
            }

            sendError("No Data Found");

        } catch (Exception e) {
            e.printStackTrace();
                sendError("No Data Found");
                // The Looper is quit first, so loop() returns at once and the second error follows.
                Looper.myLooper().quit();
                Looper.loop();
                sendError("Time out Exception.");
            try {
                done(con);
            } catch (IOException e1) {
                e1.printStackTrace();

            }
        }

    }
    private void sendResponse(String response,int pageId) {
        if(listener!=null) {
            
            // Callbacks run on this worker thread, not the UI thread. A null listener drops the
            // result.
            listener.onResponseRestApi(response, pageId);
        }
    }
    private void sendError(String error) {
        if(listener!=null)
            listener.onError(error);
    }
    private void done(HttpURLConnection con) throws IOException {
        try {
            con.disconnect();
            os.close();
        }catch (Exception e){
        	e.printStackTrace();
        }
    }

}
