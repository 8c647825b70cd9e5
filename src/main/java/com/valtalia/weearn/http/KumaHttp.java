/*
 * Builds one Retrofit service when the class loads, mapping the two paged list endpoints to RxJava
 * 2 Observables of Page with JSON parsed by Gson. getService hands out that single instance, and
 * each call sends its page number as the page query parameter.
 */
package com.valtalia.weearn.http;

import com.valtalia.weearn.bean.Page;
import com.valtalia.weearn.bean.message.MessageAppNews;
import com.valtalia.weearn.bean.message.MessageAppNoticePage;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class KumaHttp {
	/**
	 * A loopback address; the tests start their server on the port read from this URL.
	 */
	public static final String BASE_URL = "http://127.0.0.1:8765/";
	private static final Service sService = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Service.class);

	public interface Service {
		@GET("messageAppNews")
		Observable<Page<MessageAppNews>> messageAppNews(@Query("page") int page);

		@GET("messageAppNoticePage")
		Observable<Page<MessageAppNoticePage>> messageAppNoticePage(@Query("page") int page);
	}

	public static Service getService() {
		return sService;
	}
}
