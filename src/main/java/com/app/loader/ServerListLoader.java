/*
 * Fetches a semicolon-separated server list over HTTP, or takes a fixed one for some builds, and
 * publishes the parsed entries through ServerEntry.setServers. Each entry holds four
 * comma-separated fields: id, host, port and a true/false flag. getErrorCode gives 1 for a network
 * or HTTP failure and 6 when no entry could be parsed.
 */
package com.app.loader;

import com.app.main.PartnerBuildType;
import com.app.main.sLog;
import com.app.server.ServerEntry;
import com.zenvevel.newPoker.MyApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServerListLoader {

	private int errorCode = 0;
	
	public int getErrorCode(){
		return errorCode;
	}
	
    /**
     * Returns true only when at least one entry was parsed; only params[0], the URL, is read.
     */
    protected Boolean loadServerList(String... params) {
		Boolean res = false;
		
		sLog.log("MyLog", "url to load server="+params[0]+"|||");
				
		StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(params[0]);
    	// POKER builds skip the network and parse the fixed list below, which uses the same
    	// format, unless they connect to the server group on this machine.
    	if (com.app.main.BuildSettings.getPartnerBuildType() != PartnerBuildType.POKER || com.app.main.BuildSettings.getServerGroup() == com.app.server.ServerGroup.THIS_MACHINE) {
	        try {        	
	            HttpResponse response = client.execute(httpGet);
	            StatusLine statusLine = response.getStatusLine();
	            int statusCode = statusLine.getStatusCode();
	            if (statusCode == 200) {
	                HttpEntity entity = response.getEntity();
	                InputStream content = entity.getContent();
	                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
	                String line;
	                while ((line = reader.readLine()) != null) {
	                    builder.append(line);
	                }
	                reader.close();
	            } else {
	                sLog.log("Server or connection error", "Code: "+statusLine);
	                errorCode = 1;
	                // Returns early with code 1; the finally block still shuts the client down.
	                return res;
	            }
	        } catch (Exception e) {
	           MyApp.reportException(e);
	            errorCode = 1;
	            return res;
	        } finally {
	            client.getConnectionManager().shutdown();
	        }
    	} else {
    		// POKER builds use a fixed server list
    		builder.append("1,gameserver.example,81,true;");
    		builder.append("4,gameserver.example,83,true;");
    	}
		
        String answer = builder.toString();
		sLog.log("MyLog", "loaded:"+answer+"|||");
		
		ArrayList<ServerEntry> servers = new ArrayList<ServerEntry>();
		ServerEntry serv;

		// Entry "7,host,90,false" becomes ServerEntry(host, 90, 7, false): field 1 is the host, 2
		// the port, 0 the id and 3 the flag, true only for the exact string "true". A trailing
		// semicolon adds no entry, since split drops trailing empty strings.
		for (int i = 0; i< answer.split(";").length;i++){			
			try{
				serv = new ServerEntry(answer.split(";")[i].split(",")[1], Integer.parseInt(answer.split(";")[i].split(",")[2]), Integer.parseInt(answer.split(";")[i].split(",")[0]), answer.split(";")[i].split(",")[3].equals("true"));
				servers.add(serv);
			}catch (Throwable e) {
				Error ex = new Error(" "+answer, e);
				ex.printStackTrace();
				MyApp.reportException(ex);
			}
		}
		
		// ServerEntry's list is replaced only when something parsed, so an empty or fully
		// malformed answer leaves it untouched.
		if(servers.size()>0){
			ServerEntry.setServers(servers);
			res = true;
		}else{
			errorCode = 6;
		}
				
		return res;
	}
	
}
