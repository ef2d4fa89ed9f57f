package lanritia.cupi2.oraculo;

import lanritia.cupi2.oraculo.mundo.BaseDatos;
import lanritia.cupi2.oraculo.mundo.NodoNavegable;
import lanritia.cupi2.oraculo.mundo.Registro;

/**
 * Ejemplo de uso de la base de datos: define campos, agrega registros, crea un índice AVL y uno 2-3, busca con ellos,
 * muestra un índice, guarda la base de datos en un archivo y la carga de nuevo.
 */
public class Ejemplo
{
    /**
     * Ejecuta el ejemplo.
     * @param args args[ 0 ] es la ruta del archivo donde se guarda la base de datos
     * @throws Exception Alguna operación de la base de datos falló.
     */
    public static void main( String[] args ) throws Exception
    {
        BaseDatos baseDatos = new BaseDatos( );
        baseDatos.agregarCampo( "nombre" );
        baseDatos.agregarCampo( "ciudad" );
        baseDatos.agregarCampo( "edad" );

        String[][] datos = { { "1", "Ana", "Bogotá", "31" }, { "2", "Luis", "Medellín", "25" }, { "3", "Sofía", "Bogotá", "25" }, { "4", "Íñigo", "Cali", "40" }, { "5", "Marta", "Medellín", "31" } };
        for( String[] dato : datos )
        {
            Registro registro = new Registro( dato[ 0 ] );
            registro.setProperty( "nombre", dato[ 1 ] );
            registro.setProperty( "ciudad", dato[ 2 ] );
            registro.setProperty( "edad", dato[ 3 ] );
            baseDatos.agregarRegistro( registro );
        }

        baseDatos.crearIndice( "CIUDAD", BaseDatos.INDICE_AVL );
        baseDatos.crearIndice( "EDAD", BaseDatos.INDICE_23 );
        System.out.println( "Campos: " + baseDatos.darCampos( ) );
        System.out.println( "CIUDAD = Bogotá (índice AVL): " + baseDatos.buscarRegistros( "ciudad", "Bogotá" ) );
        System.out.println( "EDAD = 31 (índice 2-3): " + baseDatos.buscarRegistros( "edad", "31" ) );

        System.out.println( "Índice de CIUDAD:" );
        imprimir( baseDatos.darIndice( "ciudad" ), "  " );

        baseDatos.guardar( args[ 0 ] );
        BaseDatos cargada = new BaseDatos( );
        cargada.cargar( args[ 0 ] );
        System.out.println( "Registros cargados de " + args[ 0 ] + ":" );
        for( Registro registro : cargada.darRegistros( ) )
        {
            System.out.println( "  " + registro.darLlavePrimaria( ) + " " + registro );
        }
    }

    /**
     * Imprime un nodo de un índice y, con más sangría, sus hijos.
     * @param nodo El nodo que se imprime
     * @param sangria Los espacios antes de la línea del nodo
     */
    private static void imprimir( NodoNavegable<Registro> nodo, String sangria )
    {
        StringBuilder llaves = new StringBuilder( );
        for( Registro registro : nodo.darElementos( ) )
        {
            llaves.append( " " ).append( registro.darLlavePrimaria( ) );
        }
        System.out.println( sangria + nodo.darDescripcion( ) + ": registros" + llaves );
        for( NodoNavegable<Registro> hijo : nodo.darHijos( ) )
        {
            imprimir( hijo, sangria + "  " );
        }
    }
}
