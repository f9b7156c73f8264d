/*
 * Plain data holder of three int and three String fields, each with a getter and setter that store
 * and return the value unchanged, with no validation. Unset ints read 0 and unset strings read
 * null.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class AdInfoBean {

	private int id;
	private String title;
	private int second;
	private String image;
	private String skipurl;
	private int type;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getSkipurl() {
		return skipurl;
	}
	public void setSkipurl(String skipurl) {
		this.skipurl = skipurl;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
