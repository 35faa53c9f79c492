/*
 * Selects the GET or the POST branch in HttpRequestTask's request methods.
 */
package misadex.network;

public enum HttpMethod {
	POST, GET;
}
