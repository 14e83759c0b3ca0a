/*
 * View for favourite lists. It binds the list adapter with its response and reports the chosen
 * list id and name. It also reports whether a delete worked, counts and messages, a same-pantry
 * notice, and moving on.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.FavouriteListAdapter;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;

public interface FavouriteView {

    void setAdapter(FavouriteListAdapter adapter, GetFavouriteListResponse getFavouriteListResponse);

    void onSelectFavList(Integer id, String name);

    void onFavListDeletedSuccessfully(String message);

    void onFavListDeletedFail(String message);

    void getCount(Integer count);

    void showMessage(String message);

    void samePantryExist(String message);

    void goNext();
}
