/*
 * Plain mutable data holder with one int and eleven String fields, each exposed through a matching
 * getter and setter that store and return the value with no checks or conversion.
 */
package com.myapp.model;

public class BabyInfoModel
{
	/**
	 * As the only primitive field, xh reads 0 until set, while every String field below reads null
	 * until its setter runs.
	 */
	private int xh;
	private String zhq;
	private String yyys;
	private String sgnan;
	private String sgnv;
	private String tznan;
	private String tznv;
	private String gatx;
	private String fyqk;
	private String bbhl;
	private String zjkt;
	private String xts;

	public int getXh()
	{
		return xh;
	}

	public void setXh(int xh)
	{
		this.xh = xh;
	}

	public String getZhq()
	{
		return zhq;
	}

	public void setZhq(String zhq)
	{
		this.zhq = zhq;
	}

	public String getSgnan()
	{
		return sgnan;
	}

	public void setSgnan(String sgnan)
	{
		this.sgnan = sgnan;
	}

	public String getSgnv()
	{
		return sgnv;
	}

	public void setSgnv(String sgnv)
	{
		this.sgnv = sgnv;
	}

	public String getTznan()
	{
		return tznan;
	}

	public void setTznan(String tznan)
	{
		this.tznan = tznan;
	}

	public String getTznv()
	{
		return tznv;
	}

	public void setTznv(String tznv)
	{
		this.tznv = tznv;
	}

	public String getGatx()
	{
		return gatx;
	}

	public void setGatx(String gatx)
	{
		this.gatx = gatx;
	}

	public String getFyqk()
	{
		return fyqk;
	}

	public void setFyqk(String fyqk)
	{
		this.fyqk = fyqk;
	}

	/**
	 * The yyys accessors sit out of field order but pair with the yyys field just like the others.
	 */
	public String getYyys()
	{
		return yyys;
	}

	public void setYyys(String yyys)
	{
		this.yyys = yyys;
	}

	public String getBbhl()
	{
		return bbhl;
	}

	public void setBbhl(String bbhl)
	{
		this.bbhl = bbhl;
	}

	public String getZjkt()
	{
		return zjkt;
	}

	public void setZjkt(String zjkt)
	{
		this.zjkt = zjkt;
	}

	public String getXts()
	{
		return xts;
	}

	public void setXts(String xts)
	{
		this.xts = xts;
	}
}
