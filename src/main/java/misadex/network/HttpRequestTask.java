/*
 * Sends an HTTP GET or POST built from a URL and a Uri.Builder query, either blocking and
 * returning the body, or as a Runnable that reports to a Handler. execute stores the arguments and
 * puts the task on the shared RequestQueue. run then sends what=0 at the start; on HTTP 200 it
 * sends what=2 with the body, and on failure what=1 with a "responseCode:N" string or the caught
 * Throwable. Finally run leaves the running list and starts the next pending task. GET carries the
 * query in the URL; POST sends it as a UTF-8 body to the bare url.
 */
package misadex.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestTask implements Runnable {

    /**
     * Receives run's progress messages; when null, the request still runs but no message is sent.
     */
    public Handler handler;
    /**
     * Used only by run: a value of 0 or less falls back to 1000 ms. executeSync ignores both
     * fields and always uses 1000 ms.
     */
    public int connectTimeout = 0; 
    public int readTimeout = 0;
    
    public HttpRequestTask() {}
    public HttpRequestTask(Handler handler) {
        this.handler = handler;
    }
    
    /**
     * url, params and method are set by execute and read later by run on the worker thread, so
     * they must be set before run starts.
     */
    public String url;
    public Uri.Builder params;
    public HttpMethod method;

    /**
     * Appends this task to pending; it starts only through runNext. runNext starts the oldest
     * pending task, which may not be this one. With five already running, this task waits until a
     * running task's run ends and calls runNext.
     */
    public void execute(final String url, final Uri.Builder params, HttpMethod method) {
        this.url = url;
        this.params = params;
        this.method = method;
        // The queue is created on first use, both here and at the end of run.
        if(RequestQueue.instance == null)
            RequestQueue.instance = new RequestQueue();
        final RequestQueue queue = RequestQueue.instance;
        queue.pending.add(this);
        // at most five requests run at the same time
        if (queue.running.size() < 5)
            queue.runNext();
    }

    /**
     * Blocks the calling thread and returns the response body with the lines joined. A non-200
     * response returns "", just as an empty 200 body does; an exception or a null method returns
     * null.
     */
    public static String executeSync(final String url, final Uri.Builder params, HttpMethod method) {
        String urlStr = "";
        String retVal = "";
        try {

            String queryStr = null;
            // getEncodedQuery is null when the builder holds no query, and then the url is used
            // unchanged.
            if (params != null && params.build() != null) {
                queryStr = params.build().getEncodedQuery();
            }

            if (queryStr != null && !queryStr.equals("")) {
                // the url may already carry a query, so append with "&" in that case
                if(url.indexOf("?") > 0){
                	urlStr = url + "&" + queryStr;
                }else{
                	urlStr = url + "?" + queryStr;
                }

            } else {
                urlStr = url;
            }

            if (method == HttpMethod.GET) {
                URL urlObj = new URL(urlStr);
                HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
                urlConnection.setReadTimeout(1000);
                urlConnection.setConnectTimeout(1000);
                urlConnection.setRequestMethod("GET");

                int responseCode = urlConnection.getResponseCode();

                // Only 200 counts as success; any other code, including other 2xx codes, takes the
                // else branch and leaves the result "".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    // A failed read still closes the stream and the connection.
                    try {
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line terminators, so a body "a\nb" comes back as
                            // "ab".
                            retVal += line;
                        }
                    } finally {
                        reader.close();
                        urlConnection.disconnect();
                    }
                    AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponse : " + retVal);
                } else {
                    urlConnection.disconnect();
                    AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponseCode : " + responseCode);
                }

            } else if (method == HttpMethod.POST) {
                // POST connects to the bare url; the query goes in the request body, and urlStr is
                // used only in the log lines.
                URL urlObj = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
                urlConnection.setReadTimeout(1000);
                urlConnection.setConnectTimeout(1000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                // setDoOutput must be set before getOutputStream, or the connection refuses to
                // give an output stream.
                urlConnection.setDoOutput(true);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // With no params, an empty body is written, so the POST still goes out.
                writer.write(queryStr != null ? queryStr : "");
                writer.flush();
                writer.close();
                os.close();

                // The body is written and closed before getResponseCode, which sends the request
                // and waits for the reply.
                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            retVal += line;
                        }
                    } finally {
                        reader.close();
                        urlConnection.disconnect();
                    }
                    AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponse : " + retVal);
                } else {
                    urlConnection.disconnect();
                    AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponseCode : " + responseCode);
                }
            } else {
                retVal = null;
            }
        } catch (Exception e) {
        	AdLogger.getInstance().logErrorMessage(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nsyncExecute exception : " + e.toString());
        	retVal = null;
        } catch(OutOfMemoryError e){
        	AdLogger.getInstance().logErrorMessage(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nsyncExecute exception : " + e.toString());
        	retVal = null;
        }
        return retVal;
    }


	/**
	 * Runs on a thread started by RequestQueue.runNext, using the fields that execute set.
	 */
	@Override
	public void run() {

		// start task
		if (handler != null) {
			// what=0 tells the handler the task has started, before any network work.
			Message msg = Message.obtain(handler, 0);
			handler.sendMessage(msg);
		}

		String urlStr = "";
		try {
			String queryStr = null;
			if (params != null && params.build() != null) {
				queryStr = params.build().getEncodedQuery();
			}

			// The URL is composed the same way as in executeSync: "&" if the url already has a
			// "?", otherwise "?".
			if (queryStr != null && !queryStr.equals("")) {
				// the url may already carry a query, so append with "&" in that case
                if(url.indexOf("?") > 0){
                	urlStr = url + "&" + queryStr;
                }else{
                	urlStr = url + "?" + queryStr;
                }
            } else {
                urlStr = url;
            }

			if (method == HttpMethod.GET) {

				URL urlObj = new URL(urlStr);
				HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();

				// Example: readTimeout 0 gives 1000 ms, while readTimeout 5000 gives 5000 ms; the
				// connect timeout follows the same rule.
				if (readTimeout > 0) {
					urlConnection.setReadTimeout(readTimeout);
				} else {
					urlConnection.setReadTimeout(1000);
				}
				if (this.connectTimeout > 0) {
					urlConnection.setConnectTimeout(connectTimeout);
				} else {
					urlConnection.setConnectTimeout(1000);
				}
				urlConnection.setRequestMethod("GET");
				int responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					String retVal = "";
					String line;
					// A read timeout or I/O error still closes the stream and the connection.
					try {
						while ((line = reader.readLine()) != null) {
							retVal += line;
						}
					} finally {
						reader.close();
						urlConnection.disconnect();
					}
					AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponse : " + retVal);
					if (this.handler != null) {
						// what=2 carries the whole body as a String in obj.
						Message msg = Message.obtain(this.handler, 2, retVal);
						this.handler.sendMessage(msg);
					}
				} else {
					urlConnection.disconnect();
					AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponseCode : " + responseCode);
					if (this.handler != null) {
						// what=1 carries a String such as "responseCode:404" here; the catch
						// blocks below use the same code but put the Throwable in obj.
						Message msg = Message.obtain(this.handler, 1, "responseCode:" + responseCode);
						this.handler.sendMessage(msg);
					}
				}

			} else if (method == HttpMethod.POST) {
				// POST connects to the bare url and sends the query as the body; urlStr appears
				// only in logs.
				URL urlObj = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();

				if (readTimeout > 0) {
					urlConnection.setReadTimeout(readTimeout);
				} else {
					urlConnection.setReadTimeout(1000);
				}
				if (this.connectTimeout > 0) {
					urlConnection.setConnectTimeout(connectTimeout);
				} else {
					urlConnection.setConnectTimeout(1000);
				}
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);

				OutputStream os = urlConnection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				// An empty body is written when there is no query.
				writer.write(queryStr != null ? queryStr : "");
				writer.flush();
				writer.close();
				os.close();

				int responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					String retVal = "";
					String line;
					// A read timeout or I/O error still closes the stream and the connection.
					try {
						while ((line = reader.readLine()) != null) {
							retVal += line;
						}
					} finally {
						reader.close();
						urlConnection.disconnect();
					}
					AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponse : " + retVal);
					if (this.handler != null) {
						Message msg = Message.obtain(this.handler, 2, retVal);
						this.handler.sendMessage(msg);
					}
				} else {
					urlConnection.disconnect();
					AdLogger.getInstance().logDebug(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nresponseCode : " + responseCode);
					if (this.handler != null) {
						Message msg = Message.obtain(this.handler, 1, "responseCode:" + responseCode);
						this.handler.sendMessage(msg);
					}
				}
			} else {
				// With a null method this returns right after the what=0 message, so no result
				// message is sent and the queue steps at the end are not reached.
				return;
			}
		} catch(Exception e){
		    AdLogger.getInstance().logErrorMessage(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nasyncExecute exception : " + e.toString());
			if (this.handler != null) {
				Message msg = Message.obtain(this.handler, 1, e);
				this.handler.sendMessage(msg);
			}

		}catch(OutOfMemoryError e){
	        AdLogger.getInstance().logErrorMessage(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nasyncExecute OutOfMemoryError : " + e.toString());
			if (this.handler != null) {
				Message msg = Message.obtain(this.handler, 1, e);
				this.handler.sendMessage(msg);
			}
		}catch(InternalError e){
	        AdLogger.getInstance().logErrorMessage(HttpRequestTask.class, "[" + method + "]requestURL : " + urlStr + "\nasyncExecute InternalError : " + e.toString());
			if (this.handler != null) {
				Message msg = Message.obtain(this.handler, 1, e);
				this.handler.sendMessage(msg);
			}
		}

		// end task
		if(RequestQueue.instance == null)
            RequestQueue.instance = new RequestQueue();
		// Reached after success or any of the caught failures. Removing this task frees a running
		// slot, and runNext then starts at most one pending task, keeping the count at or below
		// the limit that execute checks.
		RequestQueue queue = RequestQueue.instance;
	    queue.running.remove(this);
	    queue.runNext();
	}

}
