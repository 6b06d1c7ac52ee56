/*
 * Holds one task's eight fields, each with its own getter and setter that store and return the
 * value as given, with no checks or conversion.
 */
package beans;

public class Tache {
	/**
	 * Until their setters are called, the int fields read as 0 and the String fields as null.
	 */
	private int idTache;
	private String tag;
	private String description;
	private int cout;
	private String status;
	private int idUS;
	private int duree;
	private int debut;

	public int getIdTache() {
		return idTache;
	}

	public void setIdTache(int idTache) {
		this.idTache = idTache;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCout() {
		return cout;
	}

	public void setCout(int cout) {
		this.cout = cout;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getIdUS() {
		return idUS;
	}

	public void setIdUS(int idUS) {
		this.idUS = idUS;
	}

	public int getDuree() {
		return duree;
	}

	public void setDuree(int duree) {
		this.duree = duree;
	}

	public int getDebut() {
		return debut;
	}

	public void setDebut(int debut) {
		this.debut = debut;
	}
}
