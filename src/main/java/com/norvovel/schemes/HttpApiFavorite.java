/*
 * Sends the favorites requests (add, delete, list and search for items, styles and stores) to the
 * remote API through Retrofit and reports each answer to a Listener. A caller first builds a
 * Bundle with one of the static new...Args factories. It then passes that Bundle, with the
 * matching METHOD constant, to sendRequest. The METHOD constant reads the Bundle back by the same
 * keys and turns it into a call on the Api interface. Those keys are the only state the two steps
 * share, so a factory and its METHOD constant must agree on them. When the Bundle carries a mock
 * type, sendRequest uses a canned Api from HttpApiFavoriteMock in place of the network one.
 */
package com.norvovel.schemes;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.OkHttpClientWithTimeout;
import com.norvovel.utilities.Retrofit2CallWithRetry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * HTTPの/api/2.0/favoriteへと通信する。
 */
class HttpApiFavorite {
    /**
     * sendRequest checks whether this key is present, not what it holds. The factories put it only
     * when the mock type differs from MOCK_NONE, so MOCK_NONE means a real network call.
     */
    private static final String KEY_MOCK_TYPE = "mock_type";

    /**
     * The add, delete and search item factories share this key, and ADD_ITEMS, DELETE_ITEMS and
     * SEARCH_ITEMS read it back. KEY_IS_REPRESENTATIVE is read only by ADD_ITEMS.
     */
    private static final String KEY_L2_IDS = "l2_ids";
    private static final String KEY_IS_REPRESENTATIVE = "is_representative";

    /**
     * The add and delete store factories share this key, and ADD_STORES and DELETE_STORES read it
     * back.
     */
    private static final String KEY_STORES = "stores";

    /**
     * The add, delete and search style factories share this key, and ADD_STYLES, DELETE_STYLES and
     * SEARCH_STYLES read it back.
     */
    private static final String KEY_STYLES = "styles";

    /**
     * These three values are also the query parameter names in the Api GET methods. Renaming one
     * changes both the Bundle key and the name sent on the wire.
     */
    private static final String KEY_PAGE_SIZE = "page_size";
    private static final String KEY_PAGE_NUMBER = "page_number";
    private static final String KEY_SORT_ORDER = "sort_order";

    /**
     * Every factory writes only the arguments that are non-null and leaves absent ones out of the
     * Bundle. The item ids and the representative flags are stored as two separate lists, which
     * ADD_ITEMS hands to HttpAddFavoriteItemsReq.from.
     */
    static Bundle newAddFavoriteItemsArgs(int mockType, ArrayList<String> itemIds, ArrayList<String> isRepresentatives) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (itemIds != null) {
            result.putStringArrayList(KEY_L2_IDS, itemIds);
        }
        if (isRepresentatives != null) {
            result.putStringArrayList(KEY_IS_REPRESENTATIVE, isRepresentatives);
        }
        return result;
    }

    /**
     * The actor ids go under KEY_STYLES, the key that ADD_STYLES reads. A null list leaves the key
     * out.
     */
    static Bundle newAddFavoriteStylesArgs(int mockType, ArrayList<String> actorIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (actorIds != null) {
            result.putStringArrayList(KEY_STYLES, actorIds);
        }
        return result;
    }

    static Bundle newAddFavoriteStoresArgs(int mockType, ArrayList<String> storeIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (storeIds != null) {
            result.putStringArrayList(KEY_STORES, storeIds);
        }
        return result;
    }

    /**
     * This uses the same key as the add and search item factories. Only the METHOD constant passed
     * to sendRequest decides whether the ids are added, deleted or searched for.
     */
    static Bundle newDeleteFavoriteItemsArgs(int mockType, ArrayList<String> itemIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (itemIds != null) {
            result.putStringArrayList(KEY_L2_IDS, itemIds);
        }
        return result;
    }

    static Bundle newDeleteFavoriteStylesArgs(int mockType, ArrayList<String> styleIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (styleIds != null) {
            result.putStringArrayList(KEY_STYLES, styleIds);
        }
        return result;
    }

    static Bundle newDeleteFavoriteStoresArgs(int mockType, ArrayList<String> storeIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (storeIds != null) {
            result.putStringArrayList(KEY_STORES, storeIds);
        }
        return result;
    }

    /**
     * Example: newGetFavoriteItemsArgs(MOCK_NONE, 20L, 1L, null) gives a Bundle holding only
     * page_size 20 and page_number 1, with no mock key, so GET_ITEMS goes to the network.
     */
    static Bundle newGetFavoriteItemsArgs(int mockType, Long pageSize, Long pageNumber, String sortOrder) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (pageSize != null) {
            result.putLong(KEY_PAGE_SIZE, pageSize);
        }
        if (pageNumber != null) {
            result.putLong(KEY_PAGE_NUMBER, pageNumber);
        }
        if (sortOrder != null) {
            result.putString(KEY_SORT_ORDER, sortOrder);
        }
        return result;
    }

    static Bundle newGetFavoriteStylesArgs(int mockType, Long pageSize, Long pageNumber, String sortOrder) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (pageSize != null) {
            result.putLong(KEY_PAGE_SIZE, pageSize);
        }
        if (pageNumber != null) {
            result.putLong(KEY_PAGE_NUMBER, pageNumber);
        }
        if (sortOrder != null) {
            result.putString(KEY_SORT_ORDER, sortOrder);
        }
        return result;
    }

    static Bundle newGetFavoriteStoresArgs(int mockType, Long pageSize, Long pageNumber, String sortOrder) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (pageSize != null) {
            result.putLong(KEY_PAGE_SIZE, pageSize);
        }
        if (pageNumber != null) {
            result.putLong(KEY_PAGE_NUMBER, pageNumber);
        }
        if (sortOrder != null) {
            result.putString(KEY_SORT_ORDER, sortOrder);
        }
        return result;
    }

    /**
     * The search body is the plain id list with no wrapper objects, because SEARCH_ITEMS passes
     * the list straight to Api.searchItems.
     */
    static Bundle newSearchFavoriteItemsArgs(int mockType, ArrayList<String> itemIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (itemIds != null) {
            result.putStringArrayList(KEY_L2_IDS, itemIds);
        }
        return result;
    }

    static Bundle newSearchFavoriteStylesArgs(int mockType, ArrayList<String> styleIds) {
        Bundle result = new Bundle();
        if (mockType != HttpApiFavoriteMock.MOCK_NONE) {
            result.putInt(KEY_MOCK_TYPE, mockType);
        }
        if (styleIds != null) {
            result.putStringArrayList(KEY_STYLES, styleIds);
        }
        return result;
    }

    /**
     * Retrofit turns these declarations into HTTP calls. Each method takes the full Authorization
     * header value, which getAuthorization builds as the word Bearer followed by the stored token.
     */
    interface Api {
        @POST("/api/2.0/favorite/items")
        Call<HttpApiFavoriteResp> addItems(@Header("Authorization") String authorization,
                                           @Body List<HttpAddFavoriteItemsReq> requests);

        @POST("/api/2.0/favorite/stores")
        Call<HttpApiFavoriteResp> addStores(@Header("Authorization") String authorization,
                                            @Body List<HttpAddFavoriteStoresReq> requests);

        @POST("/api/2.0/favorite/styles")
        Call<HttpApiFavoriteResp> addStyles(@Header("Authorization") String authorization,
                                            @Body List<HttpAddFavoriteStylesReq> requests);

        @HTTP(method = "DELETE", path = "/api/2.0/favorite/items", hasBody = true)
        Call<HttpApiFavoriteResp> deleteItems(@Header("Authorization") String authorization,
                                              @Body List<HttpDeleteFavoriteItemsReq> requests);

        @HTTP(method = "DELETE", path = "/api/2.0/favorite/stores", hasBody = true)
        Call<HttpApiFavoriteResp> deleteStores(@Header("Authorization") String authorization,
                                               @Body List<HttpDeleteFavoriteStoresReq> requests);

        @HTTP(method = "DELETE", path = "/api/2.0/favorite/styles", hasBody = true)
        Call<HttpApiFavoriteResp> deleteStyles(@Header("Authorization") String authorization,
                                               @Body List<HttpDeleteFavoriteStylesReq> requests);

        /**
         * Retrofit leaves out any query parameter whose value is null, so a null sort order is not
         * sent at all.
         */
        @GET("/api/2.0/favorite/items")
        Call<HttpApiFavoriteResp> getItems(@Header("Authorization") String authorization,
                                           @Query(KEY_PAGE_SIZE) Long pageSize,
                                           @Query(KEY_PAGE_NUMBER) Long pageNumber,
                                           @Query(KEY_SORT_ORDER) String sortOrder);

        @GET("/api/2.0/favorite/stores")
        Call<HttpApiFavoriteResp> getStores(@Header("Authorization") String authorization,
                                            @Query(KEY_PAGE_SIZE) Long pageSize,
                                            @Query(KEY_PAGE_NUMBER) Long pageNumber,
                                            @Query(KEY_SORT_ORDER) String sortOrder);

        @GET("/api/2.0/favorite/styles")
        Call<HttpApiFavoriteResp> getStyles(@Header("Authorization") String authorization,
                                            @Query(KEY_PAGE_SIZE) Long pageSize,
                                            @Query(KEY_PAGE_NUMBER) Long pageNumber,
                                            @Query(KEY_SORT_ORDER) String sortOrder);

        /**
         * The search endpoints use POST, with the raw list of ids sent as a JSON array body.
         */
        @POST("/api/2.0/favorite/items/search")
        Call<HttpApiFavoriteResp> searchItems(@Header("Authorization") String authorization,
                                              @Body List<String> request);

        @POST("/api/2.0/favorite/styles/search")
        Call<HttpApiFavoriteResp> searchStyles(@Header("Authorization") String authorization,
                                               @Body List<String> request);
    }

    /**
     * onSuccess is called for any answer that has a body or an error body, including non-2xx
     * codes, so the code must be checked. Its response is null when an error body cannot be read
     * or parsed. onFailure comes only from the retry helper's onFinallyFailure.
     */
    interface Listener {
        void onSuccess(int code, HttpApiFavoriteResp response);

        void onFailure();
    }

    /**
     * Each constant turns a Bundle built by its matching factory into one Api call by reading back
     * the same keys. For a missing list key, getStringArrayList returns null, and that null is
     * handed on as is.
     */
    enum METHOD {
        ADD_ITEMS {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.addItems(authorization,
                        HttpAddFavoriteItemsReq.from(args.getStringArrayList(KEY_L2_IDS),
                                args.getStringArrayList(KEY_IS_REPRESENTATIVE)));
            }
        },

        ADD_STYLES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.addStyles(authorization,
                        HttpAddFavoriteStylesReq.from(args.getStringArrayList(KEY_STYLES)));
            }
        },

        ADD_STORES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.addStores(authorization,
                        HttpAddFavoriteStoresReq.from(args.getStringArrayList(KEY_STORES)));
            }
        },

        /**
         * HttpDeleteFavoriteItemsReq.from wraps each id in its own object and turns a null list
         * into an empty list.
         */
        DELETE_ITEMS {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.deleteItems(authorization,
                        HttpDeleteFavoriteItemsReq.from(args.getStringArrayList(KEY_L2_IDS)));
            }
        },

        DELETE_STYLES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.deleteStyles(authorization,
                        HttpDeleteFavoriteStylesReq.from(args.getStringArrayList(KEY_STYLES)));
            }
        },

        DELETE_STORES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.deleteStores(authorization,
                        HttpDeleteFavoriteStoresReq.from(args.getStringArrayList(KEY_STORES)));
            }
        },

        GET_ITEMS {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.getItems(authorization,
                        args.getLong(KEY_PAGE_SIZE),
                        args.getLong(KEY_PAGE_NUMBER),
                        args.getString(KEY_SORT_ORDER));
            }
        },

        GET_STYLES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.getStyles(authorization,
                        args.getLong(KEY_PAGE_SIZE),
                        args.getLong(KEY_PAGE_NUMBER),
                        args.getString(KEY_SORT_ORDER));
            }
        },

        GET_STORES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.getStores(authorization,
                        args.getLong(KEY_PAGE_SIZE),
                        args.getLong(KEY_PAGE_NUMBER),
                        args.getString(KEY_SORT_ORDER));
            }
        },

        /**
         * The id list from the Bundle is passed through unchanged as the body.
         */
        SEARCH_ITEMS {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.searchItems(authorization, args.getStringArrayList(KEY_L2_IDS));
            }
        },

        SEARCH_STYLES {
            @Override
            Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args) {
                return api.searchStyles(authorization, args.getStringArrayList(KEY_STYLES));
            }
        };

        /**
         * sendRequest calls this with either the network Api or the mock one, so a constant works
         * the same way with both.
         */
        abstract Call<HttpApiFavoriteResp> createCall(Api api, String authorization, Bundle args);
    }

    /**
     * The steps run in a set order. The token is checked first, so a missing token throws before
     * anything is built. The Retrofit instance is built even for mock calls, because
     * HttpApiFavoriteMock builds on it. The call is then enqueued, so the listener is called later
     * on the callback executor, not before this method returns.
     */
    void sendRequest(Context context, METHOD method, Bundle args, Listener listener) {
        String accessToken = getAuthorization(context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(MoshiConverterFactory.create())
                .client(OkHttpClientWithTimeout.newInstance())
                // answers on the main thread, as Retrofit's Android platform gives them
                .callbackExecutor(context.getMainExecutor())
                .build();
        Api api = retrofit.create(Api.class);

        // Only a Bundle that carries a mock type is routed to HttpApiFavoriteMock. In that case
        // the network Api created just above is dropped.
        if (args.containsKey(KEY_MOCK_TYPE)) {
            api = createMock(context, method, args, retrofit);
        }

        Call<HttpApiFavoriteResp> call = method.createCall(api, accessToken, args);
        // Retrofit2CallWithRetry receives the enqueue callbacks. This subclass decides how a
        // received response is judged and where a final failure is reported.
        call.enqueue(new Retrofit2CallWithRetry<HttpApiFavoriteResp>(call) {
            @Override
            public void onResponse(@NonNull Call<HttpApiFavoriteResp> call, @NonNull Response<HttpApiFavoriteResp> response) {
                HttpApiFavoriteResp responseBody = response.body();
                // A non-2xx answer arrives with a null body and its payload in errorBody. That
                // payload is parsed as the same response type and passed to onSuccess with the
                // real code; for example, a 400 with an error JSON reaches onSuccess(400, parsed).
                // Only a null body with no error body is retried.
                if (responseBody == null) {
                    if (response.errorBody() != null) {
                        listener.onSuccess(response.code(), getErrorResponse(response.errorBody()));
                    } else {
                        super.retry(call);
                    }
                    return;
                }
                listener.onSuccess(response.code(), responseBody);
            }

            @Override
            protected void onFinallyFailure(Call<HttpApiFavoriteResp> call, Throwable t) {
                listener.onFailure();
            }

            // ResponseBody.string reads the body to its end and closes it, so it can be read only
            // once. A read failure gives null, and parseJsonString also gives null for malformed
            // JSON, so the listener may receive a null response.
            private HttpApiFavoriteResp getErrorResponse(ResponseBody responseBody) {
                try {
                    return HttpApiFavoriteResp.parseJsonString(responseBody.string());
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty treats both a null and an empty token as missing. In that case a
     * RuntimeException reaches the caller of sendRequest.
     */
    private String getAuthorization(Context context) {
        if (TextUtils.isEmpty(Memory.getAccessToken(context))) {
            throw new RuntimeException("TUTORIAL NOT COMPLETED!");
        }
        return "Bearer " + Memory.getAccessToken(context);
    }

    /**
     * sendRequest calls this only when the key is present, so the MOCK_NONE default is only a
     * fallback.
     */
    private Api createMock(Context context, METHOD method, Bundle args, Retrofit retrofit) {
        int mockType = args.getInt(KEY_MOCK_TYPE, HttpApiFavoriteMock.MOCK_NONE);
        return new HttpApiFavoriteMock().api(context, method, mockType, retrofit);
    }
}
