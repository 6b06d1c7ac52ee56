/*
 * Fetches task records from a local REST service over HTTP and maps each JSON object of the
 * returned array onto a Tache bean. Both static methods run the same three stages: a GET whose
 * body is read as UTF-8 text, a parse of that text as a JSON array, then a copy of eight fields
 * per element. Errors in each stage are printed rather than thrown, and the caller gets null when
 * any stage fails.
 */
package service;

import beans.Tache;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class TacheService {
	/**
	 * Returns the tasks for idSprint, an empty list when the service answers with an empty array,
	 * or null when the request, the parse or any element fails.
	 */
	public static List<Tache> listerTache(int idSprint){

		JSONArray jsonArray = null;
		String resultat = null;
		try {

			// A new client is built for each call and its connections are released by the shutdown
			// below once the body has been read.
			HttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI("http://localhost:8080/WsProjetCP/taches/sprint/" + idSprint));
			httpGet.setHeader("Content-Type", "application/json");
			HttpResponse response = client.execute(httpGet);
			resultat = EntityUtils.toString(response.getEntity(), "UTF-8");
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			System.out.println("Http client Erreur :" + e.getMessage());
		}
		try {
			// If the request failed, resultat is still null and this constructor throws, so
			// jsonArray stays null and the call to length() below lands in the last catch, giving
			// null.
			jsonArray = new JSONArray(resultat);

		} catch (Exception e) {
			System.out.println("JSON Erreur :" + e.getMessage());

		}
		// prepare la liste des taches a renvoyer
		List<Tache> listTache = new ArrayList<Tache>();
		
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				Tache tache = new Tache();
				
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				
				// Each key must be present with a matching type, since getInt and getString throw
				// otherwise; one bad element discards the tasks already built, so a three-element
				// array whose second element lacks duree yields null, not one task.
				tache.setIdTache(jsonObject.getInt("idTache"));
				tache.setTag(jsonObject.getString("tag"));
				tache.setDescription(jsonObject.getString("description"));
				tache.setCout(jsonObject.getInt("cout"));
				tache.setStatus(jsonObject.getString("status"));
				tache.setIdUS(jsonObject.getInt("idUS"));
				tache.setDuree(jsonObject.getInt("duree"));
				tache.setDebut(jsonObject.getInt("debut"));
				
				listTache.add(tache);
			}
			System.out.println("return listerTache");
			return listTache;
		} catch (Exception e) {
			System.out.println("JSON Parse Erreur :" + e.getMessage());
			System.out.println("return null listerTache");
			return null;
		}

	}
	/**
	 * Runs the same request, parse and mapping steps as listerTache, with idTache appended to the
	 * request path, and returns null on failure in the same way.
	 */
	public static List<Tache> listerDependanceTaches(int idTache){

		JSONArray jsonArray = null;
		String resultat = null;
		try {

			HttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI("http://localhost:8080/WsProjetCP/taches/sprint/" + idTache));
			httpGet.setHeader("Content-Type", "application/json");
			HttpResponse response = client.execute(httpGet);
			resultat = EntityUtils.toString(response.getEntity(), "UTF-8");
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			System.out.println("Http client Erreur :" + e.getMessage());
		}
		try {
			// A null body from a failed request makes this throw, which leaves jsonArray null so
			// the loop below ends in the null return.
			jsonArray = new JSONArray(resultat);

		} catch (Exception e) {
			System.out.println("JSON Erreur :" + e.getMessage());

		}
		// prepare la liste des taches a renvoyer
		List<Tache> listTache = new ArrayList<Tache>();
		
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				Tache tache = new Tache();
				
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				
				// As above, a missing or mistyped key in any element turns the whole result into
				// null.
				tache.setIdTache(jsonObject.getInt("idTache"));
				tache.setTag(jsonObject.getString("tag"));
				tache.setDescription(jsonObject.getString("description"));
				tache.setCout(jsonObject.getInt("cout"));
				tache.setStatus(jsonObject.getString("status"));
				tache.setIdUS(jsonObject.getInt("idUS"));
				tache.setDuree(jsonObject.getInt("duree"));
				tache.setDebut(jsonObject.getInt("debut"));
				
				listTache.add(tache);
			}
			System.out.println("return listerTache");
			return listTache;
		} catch (Exception e) {
			System.out.println("JSON Parse Erreur :" + e.getMessage());
			System.out.println("return null listerTache");
			return null;
		}

	}
}
