/*
 * Supplies the two HomeDataSource implementations, local and remote. Each method builds a new
 * instance on every call, and both are typed only as HomeDataSource.
 */
package ir.talneto.gajmarket.home;

import ir.talneto.gajmarket.home.datasource.HomeDataSource;
import ir.talneto.gajmarket.home.datasource.local.HomeLocalDataSource;
import ir.talneto.gajmarket.home.datasource.remote.HomeRemoteDataSource;

public class HomeRepositoryModule {

    public HomeDataSource provideHomeLocalDataSource(){

        return new HomeLocalDataSource();
    }

    public HomeDataSource provideHomeRemoteDataSource(){

        return new HomeRemoteDataSource();
    }

}
