package app.di;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import app.api.ApiService;
import com.google.gson.Gson;
import javax.inject.Provider;
import java.util.concurrent.Executor;
import okhttp3.OkHttpClient;
import repository.PromoPlaceRepository;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Index 0 builds the REST client (ApiService) from the HTTP client and Gson; any other index a
 * PromoPlaceRepository from the places DAO and the executor. Each get() builds a new instance.
 */
public final class ListenerProviderFactory implements Provider {
    public final int index;
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ListenerProviderFactory(Object module, Provider firstProvider, Provider secondProvider, int index) {
        this.index = index;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    OkHttpClient client = (OkHttpClient) firstProvider.get();
                    Gson gson = (Gson) secondProvider.get();
                    module.getClass();
                    return new Retrofit.Builder()
                            .baseUrl("https://api.service.example/gateway/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                            .create(ApiService.class);
                }
            default:
                {
                    PlacesDAO placesDao = (PlacesDAO) firstProvider.get();
                    Executor executor = (Executor) secondProvider.get();
                    module.getClass();
                    return new PromoPlaceRepository(placesDao, executor);
                }
        }
    }
}
